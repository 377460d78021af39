/*
 * Static helpers for the app's own version name and code, each returning an empty string and
 * logging the error on failure, a tap throttle and a six-digit random code. The throttle keeps the
 * last accepted tap in a static field, so all callers share one window.
 */
package com.evvotro.xzqb.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Random;

/**
 * 版本号, 防连击, 随机数
 */
public class NetworkUtil {

    private static final String TAG = "NetworkUtil";
    /** Taps closer together than this count as one. */
    static final long CLICK_INTERVAL = 1000;
    private static long lastClickTime;
    private static final Random random = new Random();

    private static PackageInfo packageInfo(Context context) throws Exception {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static String getVersionName(Context context) {
        try {
            return packageInfo(context).versionName;
        } catch (Exception e) {
            LogUtil.e(TAG, "no version name", e);
            return "";
        }
    }

    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(packageInfo(context).versionCode);
        } catch (Exception e) {
            LogUtil.e(TAG, "no version code", e);
            return "";
        }
    }

    /**
     * 防连击: true when the previous tap was less than CLICK_INTERVAL ago, so this one is ignored.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // A lastClickTime of 0 means no tap has been accepted yet. A rejected tap does not move
        // the window, so taps at t, t+600 and t+1100 ms give false, true, false.
        if (lastClickTime != 0 && now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** 随机6位数 */
    public static String generateCode() {
        // nextInt(900000) gives 0..899999, so the result runs from 100000 to 999999 and always has
        // six digits.
        return String.valueOf(100000 + random.nextInt(900000));
    }

}
