/*
 * Volley error callback for the progress query request: it hides loading, then toasts a timeout or
 * a network error.
 */
package com.evvotro.xzqb.loan;

import android.widget.Toast;

import com.android.volley.VolleyError;

/**
 * 贷款进度查询接口请求error回调接口
 * 
 */
class ApplyProgressErrorListener implements com.android.volley.Response.ErrorListener {
	final ApplyProgressQueryActivity activity;

	ApplyProgressErrorListener(ApplyProgressQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.hideLoading();
		// Throwable.toString gives the bare class name only when the error has no message, so only
		// such a TimeoutError matches here.
		if ("com.android.volley.TimeoutError".equals(error.toString())) {
			Toast.makeText(activity, "服务器连接超时", Toast.LENGTH_SHORT).show();
		} else if (activity. checkNetWork2()) {

			Toast.makeText(activity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
		}

	}
}
