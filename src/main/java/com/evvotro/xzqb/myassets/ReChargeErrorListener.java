/*
 * Volley error callback for ReChargeActivity requests. It hides the loading indicator, then either
 * shows a server-timeout toast or lets the activity check the network, and finally logs the
 * message.
 */
package com.evvotro.xzqb.myassets;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.LogUtil;

class ReChargeErrorListener implements Response.ErrorListener {
    final ReChargeActivity activity;

    ReChargeErrorListener(ReChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        // The match is on the exact toString text, which for a Throwable is the class name alone
        // only when its message is null. Any other text goes to checkNetWork.
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            Toast.makeText(activity, "服务器连接超时", Toast.LENGTH_SHORT).show();
        } else {
            activity.checkNetWork();
        }
        LogUtil.info("Error", error.getMessage());
    }

}
