/*
 * On a failed real-name request, dismisses the progress dialog first, then shows a timeout toast
 * or runs the activity's network check.
 */
package com.evvotro.xzqb.more;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.ToastUtil;

/**
 * 实名认证的异常监听
 */
class RealNameErrorListener implements Response.ErrorListener {
    private final UpdatePassword1 activity;

    RealNameErrorListener(UpdatePassword1 activity) {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        //请求服务器失败
        activity.progressHelper.dismiss();
        // This matches only a timeout whose message is null, because Throwable.toString then
        // returns the bare class name.
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            ToastUtil.showToast(activity.context, "当前网络不稳定，请稍后再试");
        } else {
            activity.checkNetWork();
        }
        error.printStackTrace();
    }
}
