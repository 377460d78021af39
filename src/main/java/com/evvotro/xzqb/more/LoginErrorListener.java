/*
 * On a failed login, shows an unstable-network toast for a timeout and otherwise runs the
 * activity's network check.
 */
package com.evvotro.xzqb.more;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.ToastUtil;

/**
 * 登录请求失败的监听
 */
class LoginErrorListener implements Response.ErrorListener {
    private final UpdatePassword2 activity;

    LoginErrorListener(UpdatePassword2 activity) {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // toString equals the bare class name only when the error's message is null; in every
        // other case the network check runs.
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            ToastUtil.showToast(activity.context, "当前网络不稳定，请稍后再试");
        } else {
            activity.checkNetWork();
        }
        error.printStackTrace();
    }
}
