/*
 * Handles a Volley failure of the current-investment request: it calls refreshCurrent on
 * MyInvestmentActivity, logs the error and shows a network toast. It sends no handler message.
 */
package com.evvotro.xzqb.myassets;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

class CurrentInvestmentErrorListener implements Response.ErrorListener {
    final MyInvestmentActivity activity;

    CurrentInvestmentErrorListener(MyInvestmentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.refreshCurrent();
        LogUtil.e("Error", error.getMessage(), error);
        ToastUtil.showToast(activity,"当前网络不稳定，请稍后再试");
    }
}
