/*
 * Volley error callback for the bank limit query: it hides the loading indicator and, unless the
 * error is a timeout, asks the activity to check the network; a timeout shows nothing further.
 */
package com.evvotro.xzqb.product;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BankLimitErrorListener implements Response.ErrorListener {
    final BuyActivityNew activity;

    BankLimitErrorListener(BuyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        if (!"com.android.volley.TimeoutError".equals(error.toString())) {
            activity.checkNetWork();
        }
        error.printStackTrace();
    }
}
