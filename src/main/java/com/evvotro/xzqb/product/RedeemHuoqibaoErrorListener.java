/*
 * Handles a failed redemption request by hiding the loading indicator. It shows a timeout message
 * when the error's string form names Volley's TimeoutError, and otherwise asks the activity to
 * check the network.
 */
package com.evvotro.xzqb.product;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.ToastUtil;

class RedeemHuoqibaoErrorListener implements Response.ErrorListener
{
	final RedeemHuoqibaoActivity activity;

	RedeemHuoqibaoErrorListener(RedeemHuoqibaoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		activity.hideLoading();
		if ("com.android.volley.TimeoutError".equals(error.toString()))
		{
			ToastUtil.showToast(activity, "服务器连接超时");
		}
		else
		{
			activity.checkNetWork();
		}
		error.printStackTrace();
	}
}
