package com.evvotro.xzqb.splash;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.LogUtil;

/**
 * Volley error callback that logs the message and throwable under the "Error" tag. It does not
 * touch any field of the SplashActivity it holds.
 */
class SplashLoadErrorListener implements Response.ErrorListener {
    final SplashActivity activity;

    SplashLoadErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.error("Error", error.getMessage(), error);
    }
}
