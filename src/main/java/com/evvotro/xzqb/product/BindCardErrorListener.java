/*
 * Error callback that hides loading, then either shows a long timeout toast or calls checkNetWork,
 * and prints the stack trace.
 */
package com.evvotro.xzqb.product;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BindCardErrorListener implements Response.ErrorListener {
    final BuyActivityHuoQiBao activity;

    BindCardErrorListener(BuyActivityHuoQiBao activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        // Only an error whose toString is exactly this class name, meaning a TimeoutError with no
        // message, gets the toast.
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            Toast.makeText(activity, "服务器连接超时", Toast.LENGTH_LONG).show();
        } else {
            activity.checkNetWork();
        }
        error.printStackTrace();
    }
}
