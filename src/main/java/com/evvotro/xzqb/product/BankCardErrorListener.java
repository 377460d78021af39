/*
 * Error callback that hides loading and calls checkNetWork unless the error is a timeout, then
 * prints the stack trace.
 */
package com.evvotro.xzqb.product;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 查询银行卡绑定异常回调
 */

class BankCardErrorListener implements Response.ErrorListener {
    final BuyActivityHuoQiBao activity;

    BankCardErrorListener(BuyActivityHuoQiBao activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        // A TimeoutError with no message prints as just its class name, and for it nothing is
        // shown.
        if (!"com.android.volley.TimeoutError".equals(error.toString())) {
            activity.checkNetWork();
        }
        error.printStackTrace();
    }
}
