/*
 * Error listener for requests that show the activity's session progress. It dismisses that
 * progress, shows a timeout toast for a message-less Volley TimeoutError, shows a
 * check-your-network toast for every other error, then logs the error.
 */
package com.evvotro.xzqb.login;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.ToastUtil;
import com.evvotro.xzqb.util.LogUtil;

class NextLoginNetworkErrorListener implements Response.ErrorListener {
    final NextLoginActivity activity;

    NextLoginNetworkErrorListener(NextLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.sessionManager.dismiss();
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            ToastUtil.showToast(activity, "服务器连接超时");
        } else {
            ToastUtil.showToast(activity, "请检查网络是否通畅");
        }
        LogUtil.log("Error", error.getMessage(), error);
    }
}
