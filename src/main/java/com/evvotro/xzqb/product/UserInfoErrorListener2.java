/*
 * Volley error callback for the user info request whose handler takes no action on the error.
 */
package com.evvotro.xzqb.product;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserInfoErrorListener2 implements Response.ErrorListener {
    final BuyActivityNew activity;

    UserInfoErrorListener2(BuyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
