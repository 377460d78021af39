package com.evvotro.xzqb.loan;

import android.widget.Toast;

import com.android.volley.VolleyError;

/**
 * Network failure of the region request: hides the loading state and toasts a notice.
 */
class ProvinceCityErrorListener implements com.android.volley.Response.ErrorListener {
	final ProvinceCityAreaSreach activity;

	ProvinceCityErrorListener(ProvinceCityAreaSreach activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.hideLoading();
		if ("com.android.volley.TimeoutError".equals(error.toString())) {
			Toast.makeText(activity, "服务器连接超时", Toast.LENGTH_SHORT).show();
		} else if (activity.checkNetWork2()) {
			Toast.makeText(activity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
