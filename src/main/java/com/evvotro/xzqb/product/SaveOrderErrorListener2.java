/*
 * Handles a failed save-order request from BuyActivityNew. Loading is hidden, then a timeout
 * matched by the error's string form gets a toast, while other errors trigger a network check. The
 * stack trace is printed last.
 */
package com.evvotro.xzqb.product;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.ToastUtil;

class SaveOrderErrorListener2 implements Response.ErrorListener {
	
	final BuyActivityNew activity;
	
	SaveOrderErrorListener2(BuyActivityNew activity){
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.hideLoading();
		if ("com.android.volley.TimeoutError".equals(error
				.toString())) {
			ToastUtil.showToast(activity, "服务器连接超时");
		} else {
			activity.checkNetWork();
		}
		error.printStackTrace();
	}

}
