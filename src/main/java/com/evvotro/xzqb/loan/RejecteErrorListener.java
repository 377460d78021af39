/*
 * Volley error callback for RejecteActivity requests: it hides loading, then toasts a timeout or a
 * network error.
 */
package com.evvotro.xzqb.loan;

import android.widget.Toast;

import com.android.volley.VolleyError;

class RejecteErrorListener implements com.android.volley.Response.ErrorListener {
	final RejecteActivity activity;

	RejecteErrorListener(RejecteActivity activity) {
		this.activity = activity;
		
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.hideLoading();
		// Only a TimeoutError without a message matches, since Throwable.toString then gives the
		// bare class name.
		if ("com.android.volley.TimeoutError".equals(error.toString())) {
			Toast.makeText(activity, "服务器连接超时", Toast.LENGTH_SHORT).show();
		} else if (activity.checkNetWork2()) {

			Toast.makeText(activity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
		}

	}
}
