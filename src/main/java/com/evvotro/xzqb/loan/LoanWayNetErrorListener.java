/*
 * Gives the same timeout and network-error toasts as LoanWayErrorListener for LoanWayActivity,
 * after hiding the loading indicator, but prints no stack trace. The network toast shows only when
 * checkNetWork2 returns true.
 */
package com.evvotro.xzqb.loan;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoanWayNetErrorListener implements Response.ErrorListener {

	final LoanWayActivity activity;

	LoanWayNetErrorListener(LoanWayActivity activity) {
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

	}

}
