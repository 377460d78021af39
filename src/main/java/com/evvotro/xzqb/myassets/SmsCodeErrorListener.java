/*
 * Volley error callback for the SMS code request on EarlyRedemptionSmsVerify. Loading is hidden,
 * then a timeout (matched on the error's toString text) gets a fixed toast and any other error
 * goes to the activity's checkNetWork. The error is always logged with its message.
 */
package com.evvotro.xzqb.myassets;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

class SmsCodeErrorListener implements Response.ErrorListener {

    final EarlyRedemptionSmsVerify activity;

    SmsCodeErrorListener(EarlyRedemptionSmsVerify activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingHelper.hide();
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            ToastUtil.showToast(activity.context, "服务器连接超时");
        } else {
            activity.checkNetWork();
        }
        LogUtil.error("Error", error.getMessage(), error);
    }
}
