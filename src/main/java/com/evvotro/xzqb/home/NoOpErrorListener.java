/*
 * Volley error listener that ignores every error: nothing is logged, shown or reset.
 */
package com.evvotro.xzqb.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoOpErrorListener implements Response.ErrorListener {
    final MainActivity activity;

    NoOpErrorListener(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
    }
}
