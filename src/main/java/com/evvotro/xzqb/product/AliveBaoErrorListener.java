/*
 * Handles a Volley error by hiding the activity's loading indicator, then either passing a timeout
 * text to ToastUtil.showToast or calling checkNetWork, and finally printing the stack trace.
 */
package com.evvotro.xzqb.product;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.ToastUtil;

class AliveBaoErrorListener implements Response.ErrorListener {

    final BuyActivityHuoQiBao activity;

    AliveBaoErrorListener(BuyActivityHuoQiBao activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        // Throwable.toString yields the bare class name only when the message is null, so only a
        // TimeoutError with no message takes this branch.
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            ToastUtil.showToast(activity, "服务器连接超时");
        } else {
            activity.checkNetWork();
        }
        error.printStackTrace();
    }
}
