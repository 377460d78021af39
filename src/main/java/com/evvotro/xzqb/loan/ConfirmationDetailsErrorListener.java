/*
 * Volley error callback for a confirmation details request: hides loading, toasts a timeout or
 * network error, then prints the trace.
 */
package com.evvotro.xzqb.loan;

import android.widget.Toast;

import com.android.volley.VolleyError;

class ConfirmationDetailsErrorListener implements
		com.android.volley.Response.ErrorListener {
	final ApprovedConfirmationDetailsAcitivity activity;

	ConfirmationDetailsErrorListener(
			ApprovedConfirmationDetailsAcitivity acitivity) {
		this.activity = acitivity;

	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity. hideLoading();
		// Only a TimeoutError without a message matches, since Throwable.toString then yields just
		// the class name.
		if ("com.android.volley.TimeoutError".equals(error.toString())) {
			Toast.makeText(activity, "服务器连接超时", Toast.LENGTH_LONG).show();
		} else if (activity. checkNetWork2()) {
			Toast.makeText(activity, "网络异常，请稍后重试",
					Toast.LENGTH_LONG).show();
		}

		error.printStackTrace();

	}

}
