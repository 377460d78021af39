/*
 * Handles Volley errors for the login screen: it hides loading, then shows a timeout toast or
 * delegates to the activity's network check, and finally logs the error.
 */
package com.evvotro.xzqb.login;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.LogUtil;

class NextLoginErrorListener implements Response.ErrorListener {
    final NextLoginActivity activity;

    NextLoginErrorListener(NextLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        // Throwable.toString returns the bare class name only when the message is null, so a
        // TimeoutError that carries a message takes the else branch.
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            Toast.makeText(activity, "服务器连接超时", Toast.LENGTH_SHORT).show();
        } else {
            activity.checkNetWork();
        }
        LogUtil.log("Error", error.getMessage(), error);
    }
}
