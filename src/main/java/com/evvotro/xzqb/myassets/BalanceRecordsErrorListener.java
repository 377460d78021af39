/*
 * Handles a failed balance records request: hides the loading indicator, then either shows a
 * server timeout toast or asks the activity to check the network.
 */
package com.evvotro.xzqb.myassets;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BalanceRecordsErrorListener implements Response.ErrorListener {
    final BalanceRecordsActivity activity;

    BalanceRecordsErrorListener(BalanceRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        // The whole string form is compared, so only an error whose text equals exactly this class
        // name takes the timeout branch.
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            Toast.makeText(activity, "服务器连接超时", Toast.LENGTH_SHORT).show();
        } else {
            activity.checkNetWork();
        }
        error.printStackTrace();
    }
}
