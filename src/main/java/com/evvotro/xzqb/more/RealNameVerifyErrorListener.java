/*
 * Handles a failed real-name verification request. It hides the loading view, shows a timeout
 * toast or lets the activity check the network, then prints the stack trace.
 */
package com.evvotro.xzqb.more;

import android.widget.Toast;

import com.android.volley.VolleyError;

/**
 * 实名认证页errorListener
 */
class RealNameVerifyErrorListener implements com.android.volley.Response.ErrorListener {

    final RealNameVerifyActivity activity;

    RealNameVerifyErrorListener(RealNameVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        // Only a TimeoutError with no message prints as exactly this class name.
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            Toast.makeText(activity, "服务器连接超时", Toast.LENGTH_SHORT).show();
        } else {
            activity.checkNetWork();
        }
        error.printStackTrace();
    }
}
