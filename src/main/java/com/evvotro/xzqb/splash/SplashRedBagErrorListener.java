package com.evvotro.xzqb.splash;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.LogUtil;

/**
 * Volley error callback that logs the message and throwable under the "Error" tag. It makes no
 * change to preferences or to the SplashActivity it holds.
 */
class SplashRedBagErrorListener implements Response.ErrorListener {
    final SplashActivity activity;

    SplashRedBagErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.error("Error", error.getMessage(), error);
    }
}
