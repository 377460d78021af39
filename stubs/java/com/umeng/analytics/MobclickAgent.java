// Stand-in for the Umeng analytics SDK: records the page and session calls it is handed.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    /** What was handed in, oldest first, as "resume:Name", "pause:Name", "pageStart:x", "pageEnd:x". */
    public static final List<String> records = new ArrayList<String>();

    private static synchronized void record(String what) {
        records.add(what);
    }

    public static void onResume(Context context) {
        record("resume:" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        record("pause:" + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        record("pageStart:" + page);
    }

    public static void onPageEnd(String page) {
        record("pageEnd:" + page);
    }

    /** onResume under its shrunk name */
    public static void b(Context context) {
        onResume(context);
    }

    /** onPause under its shrunk name */
    public static void a(Context context) {
        onPause(context);
    }

    /** onPageStart under its shrunk name */
    public static void a(String page) {
        onPageStart(page);
    }

    /** onPageEnd under its shrunk name */
    public static void b(String page) {
        onPageEnd(page);
    }
}
