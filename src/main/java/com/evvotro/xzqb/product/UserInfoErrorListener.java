/*
 * Error callback with an empty body. A failed request hides no loading and shows or logs nothing.
 */
package com.evvotro.xzqb.product;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserInfoErrorListener implements Response.ErrorListener {

    final BuyActivityHuoQiBao activity;

    UserInfoErrorListener(BuyActivityHuoQiBao activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
    }
}
