/*
 * Volley error callback for the pre-bind card request: hides the loading indicator, then shows a
 * long toast on a timeout or otherwise has the activity check the network.
 */
package com.evvotro.xzqb.product;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PrepareBindCardErrorListener implements Response.ErrorListener {
    final BuyActivityNew activity;

    PrepareBindCardErrorListener(BuyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        // True only for a TimeoutError without a message.
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            Toast.makeText(activity, "服务器连接超时", Toast.LENGTH_LONG)
                    .show();
        } else {
            activity.checkNetWork();
        }
        error.printStackTrace();
    }
}
