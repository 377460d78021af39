/*
 * Handles a failed Volley request for ChooseBankActivity by hiding its loading indicator, then
 * reporting a timeout or deferring to the activity's network check.
 */
package com.evvotro.xzqb.myassets;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.ToastUtil;

/**
 * 响应错误回调接口
 */
class ChooseBankErrorListener implements Response.ErrorListener {
    final ChooseBankActivity activity;

    ChooseBankErrorListener(ChooseBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        // Throwable.toString gives the bare class name only when the message is null, so a
        // TimeoutError that carries a message falls through to checkNetWork.
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            ToastUtil.showToast(activity, "服务器连接超时");
        } else {
            activity.checkNetWork();
        }
        error.printStackTrace();
    }
}
