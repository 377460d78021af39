/*
 * Volley error callback for CurrentTransactionRecord. It hides loading, then shows a timeout toast
 * through ToastUtil when the error text equals the Volley TimeoutError class name, and otherwise
 * runs the activity's network check.
 */
package com.evvotro.xzqb.product;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.ToastUtil;

class RecordErrorListener implements Response.ErrorListener {
	final CurrentTransactionRecord activity;

	RecordErrorListener(CurrentTransactionRecord activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.hideLoading();
		if ("com.android.volley.TimeoutError".equals(error.toString())) {
			ToastUtil.showToast(activity, "服务器连接超时");
		} else {
			activity.checkNetWork();
		}
		error.printStackTrace();
	}
}
