/*
 * Handles a failed assets request by hiding the activity's loading indicator, then either showing
 * a timeout toast or letting the activity check the network.
 */
package com.evvotro.xzqb.product;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.ToastUtil;

class AssetsErrorListener implements Response.ErrorListener {
    private final BuyActivityHuoQiBao activity;

    AssetsErrorListener(BuyActivityHuoQiBao activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        // Compares the error's whole string form with the timeout class name, so any error whose
        // string form differs goes to the network check instead.
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            ToastUtil.showToast(this.activity, "服务器连接超时");
        } else {
            activity.checkNetWork();
        }
        error.printStackTrace();
    }
}
