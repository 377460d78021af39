package com.evvotro.xzqb.more;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error listener whose onErrorResponse does nothing, so a failed request shows no toast and
 * leaves loading state unchanged.
 */
class MyCouponsSilentErrorListener implements Response.ErrorListener {

	final MyCoupons activity;

	MyCouponsSilentErrorListener(MyCoupons a) {
		this.activity = a;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
	}
}
