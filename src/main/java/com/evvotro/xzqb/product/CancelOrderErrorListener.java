/*
 * Handles a failed order-cancel request. The loading indicator and the given dialog are dismissed,
 * BuyActivityNew is finished, and only then is the error reported.
 */
package com.evvotro.xzqb.product;

import android.app.Dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.ToastUtil;

class CancelOrderErrorListener implements Response.ErrorListener{
	
	final BuyActivityNew activity;
	final Dialog dialog;
	
	 CancelOrderErrorListener(BuyActivityNew activity,Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.hideLoading();
		dialog.dismiss();
		activity.finish();
		// The toast and the network check run after finish(), so they use an activity that is
		// already finishing as their context.
		if ("com.android.volley.TimeoutError".equals(error
				.toString())) {
			ToastUtil.showToast(activity, "服务器连接超时");
		} else {
			activity.checkNetWork();
		}
	}
}
