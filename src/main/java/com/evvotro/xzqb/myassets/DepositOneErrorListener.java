/*
 * Handles any failed Volley request for DepositActivityOne the same way: it hides the loading
 * helper and shows a fixed retry toast, without looking at the error type.
 */
package com.evvotro.xzqb.myassets;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.ToastUtil;

/**
 * 响应错误回调接口
 */
class DepositOneErrorListener implements Response.ErrorListener {

	private final DepositActivityOne activity;

	DepositOneErrorListener(DepositActivityOne activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// 隐藏加载属性结构
		activity.loadingHelper.hide();

		ToastUtil.showToast(activity.context, "未请求到数据,请稍后再试");
	}
}
