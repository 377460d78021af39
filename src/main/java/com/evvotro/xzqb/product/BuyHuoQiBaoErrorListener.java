/*
 * Volley error callback for a purchase request: it hides the loading indicator, shows a timeout
 * toast only when the error's string form equals the TimeoutError class name, and otherwise
 * delegates to the activity's network check.
 */
package com.evvotro.xzqb.product;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.ToastUtil;

class BuyHuoQiBaoErrorListener implements Response.ErrorListener {
    final BuyActivityHuoQiBao activity;

    BuyHuoQiBaoErrorListener(BuyActivityHuoQiBao buyactivitywithpaypassword) {
        super();
        activity = buyactivitywithpaypassword;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        activity.hideLoading();
        if ("com.android.volley.TimeoutError".equals(volleyerror.toString())) {
            ToastUtil.showToast(activity, "服务器连接超时");
        } else {
            activity.checkNetWork();
        }
        volleyerror.printStackTrace();
    }
}
