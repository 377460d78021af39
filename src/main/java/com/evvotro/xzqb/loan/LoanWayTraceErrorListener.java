/*
 * Hides loading on a Volley error. It toasts 服务器连接超时 when error.toString() equals the TimeoutError
 * class name, otherwise a retry message if checkNetWork2 is true, and then prints the stack trace.
 */
package com.evvotro.xzqb.loan;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoanWayTraceErrorListener implements Response.ErrorListener {

	final LoanWayActivity activity;

	LoanWayTraceErrorListener(LoanWayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.hideLoading();
		if ("com.android.volley.TimeoutError".equals(error.toString())) {
			Toast.makeText(activity, "服务器连接超时",
					Toast.LENGTH_SHORT).show();
		} else if (activity.checkNetWork2()) {
			Toast.makeText(activity,
					"网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
		}
		error.printStackTrace();
	}

}
