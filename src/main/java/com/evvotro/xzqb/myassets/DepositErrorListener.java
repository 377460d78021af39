/*
 * Volley error callback for DepositActivityTwo's requests. It hides the loading view and shows the
 * same retry toast for every kind of error.
 */
package com.evvotro.xzqb.myassets;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.ToastUtil;

class DepositErrorListener implements Response.ErrorListener {

    final DepositActivityTwo activity;

    DepositErrorListener(DepositActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingHelper.hide();
        ToastUtil.showToast(activity.activityContext, "未请求到数据,请稍后再试");
    }
}
