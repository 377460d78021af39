/*
 * Volley error callback for ReChargeActivity requests whose failures are ignored. Nothing is
 * logged or shown, and the loading indicator is left as it is.
 */
package com.evvotro.xzqb.myassets;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReChargeSilentErrorListener implements Response.ErrorListener {
    final ReChargeActivity activity;

    ReChargeSilentErrorListener(ReChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // 出错时不做处理
    }
}
