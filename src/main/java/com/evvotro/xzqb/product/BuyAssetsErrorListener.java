/*
 * Volley error callback for the assets request: hides the loading indicator, then toasts a server
 * timeout or, for other errors, has the activity check the network.
 */
package com.evvotro.xzqb.product;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.ToastUtil;

class BuyAssetsErrorListener implements Response.ErrorListener {
    final BuyActivityNew activity;

    BuyAssetsErrorListener(BuyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        // toString equals the bare class name only when the error carries no message.
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            ToastUtil
                    .showToast(activity, "服务器连接超时");
        } else {
            activity.checkNetWork();
        }
        error.printStackTrace();
    }
}
