/*
 * Volley error callback for the redemption submit on the SMS page. It hides loading and shows a
 * timeout toast when the error's toString matches. Otherwise it shows a contact-support toast only
 * when checkNetWork2 returns true.
 */
package com.evvotro.xzqb.myassets;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.ToastUtil;

class SmsVerifyErrorListener implements Response.ErrorListener {

    final EarlyRedemptionSmsVerify activity;

    SmsVerifyErrorListener(EarlyRedemptionSmsVerify activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingHelper.hide();
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            ToastUtil.showToast(activity.context, "服务器连接超时");
        } else if (activity.checkNetWork2()) {
            ToastUtil.showToast(activity.context, "发生网络错误,请与客服联系");
        }
        error.printStackTrace();
    }
}
