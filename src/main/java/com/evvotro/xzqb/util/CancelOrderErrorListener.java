/*
 * Handles a failed cancel-order request. The loading indicator is always dismissed first, then a
 * timeout or a true checkNetWork2 result shows the unstable-network toast, and anything else shows
 * the cannot-connect toast.
 */
package com.evvotro.xzqb.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.BaseActivity;

class CancelOrderErrorListener implements Response.ErrorListener {

	final BaseActivity activity;
	final LoadingHelper loading;
	final InvestDetailsApi owner;

	CancelOrderErrorListener(InvestDetailsApi investdetailsapi,
			LoadingHelper loadinghelper, BaseActivity baseactivity) {
		owner = investdetailsapi;
		loading = loadinghelper;
		activity = baseactivity;
	}

	@Override
	public void onErrorResponse(VolleyError volleyerror) {
		loading.dismiss();
		// This matches only when Volley's error string is the bare class name, that is, a timeout
		// with no message.
		if ("com.android.volley.TimeoutError".equals(volleyerror.toString())) {
			ToastUtil.showToast(activity, "当前网络不稳定，请稍后再试");
		} else if (activity.checkNetWork2()) {
			ToastUtil.showToast(activity, "当前网络不稳定，请稍后再试");
		} else {
			ToastUtil.showToast(activity, "网络无法连接，请检查当前网络");
		}
	}
}
