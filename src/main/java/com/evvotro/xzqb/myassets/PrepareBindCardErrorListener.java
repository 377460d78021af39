/*
 * Volley error callback for the card pre-bind request: it hides loading, then tells a timeout
 * apart from other failures.
 */
package com.evvotro.xzqb.myassets;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PrepareBindCardErrorListener implements Response.ErrorListener {
    final ReChargeActivity activity;

    PrepareBindCardErrorListener(ReChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        // Throwable.toString appends ": message" when there is one, so only a TimeoutError with no
        // message matches this text.
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            Toast.makeText(activity,
                    "服务器连接超时", Toast.LENGTH_LONG).show();
        } else {
            // Any other error is handed to the activity's network check.
            activity.checkNetWork();
        }
        error.printStackTrace();
    }
}
