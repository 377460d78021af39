package com.evvotro.xzqb.more;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.ToastUtil;

/**
 * Volley error listener used for coupon requests. It ignores the VolleyError, dismisses the
 * loading manager and shows the same fixed network toast in every case.
 */
class MyCouponsNetworkErrorListener implements Response.ErrorListener {
	final MyCoupons activity;

	MyCouponsNetworkErrorListener(MyCoupons a) {
		activity = a;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		activity.loadingManager.dismiss();
		ToastUtil.showToast(activity.context,
				"\u5f53\u524d\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
	}
}
