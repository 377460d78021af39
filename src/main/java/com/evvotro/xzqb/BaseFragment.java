/*
 * Base class for the home tabs. It gives fragments the same decrypt, start-activity and
 * protocol-page helpers that BaseActivity offers, plus a connectivity check.
 */
package com.evvotro.xzqb;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.evvotro.xzqb.register.ProtocalActivity;
import com.evvotro.xzqb.util.CryptoUtil;

/**
 * 首页各标签页的基类
 */
public class BaseFragment extends Fragment {

    public boolean isNet;

    public static String decryptCode(String data) {
        return CryptoUtil.decryptCode(data);
    }

    public void actionStart(Activity activity, Class<?> cls) {
        BaseActivity.actionStart(activity, cls);
    }

    /**
     * Passes the same "web" and "title" extras as BaseActivity.loadProtocalUI, so ProtocalActivity
     * reads both paths the same way.
     */
    public void loadProtocalUI(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, ProtocalActivity.class);
        intent.putExtra("web", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    public boolean checkNetWork() {
        // A fragment that is not attached has no activity, so it reports no network.
        return getActivity() != null && BaseActivity.isConnected(getActivity());
    }
}
