/*
 * Volley error callback for the earnings list request. Every error, timeout or not, hides the
 * loading view and shows the same unstable-network toast.
 */
package com.evvotro.xzqb.myassets;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.ToastUtil;

class EarningsYesterdayErrorListener implements Response.ErrorListener {

    final EarningsYesterday activity;

    EarningsYesterdayErrorListener(EarningsYesterday activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingHelper.hide();
        ToastUtil.showToast(activity.context, "当前网络不稳定，请稍后再试");
    }

}
