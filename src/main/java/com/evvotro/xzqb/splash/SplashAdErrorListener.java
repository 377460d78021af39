package com.evvotro.xzqb.splash;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.LogUtil;

/**
 * Volley error callback that only logs the message and throwable under the "Error" tag. No
 * activity field is changed, so values from earlier responses remain.
 */
class SplashAdErrorListener implements Response.ErrorListener {
    final SplashActivity activity;

    SplashAdErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.error("Error", error.getMessage(), error);
    }
}
