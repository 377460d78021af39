/*
 * Parses the past-due coupon response and hands the result to MyCoupons' messageHandler. The outer
 * JSON is read as a TotalBean, its data string goes through activity.decryptCode, and the
 * decrypted JSON becomes a PastDueCouponsBean. Code "0000" sends what 3 with the bean, "-0001"
 * sends what 2732 with the server message, and any other code sends what 4 with the message. A
 * null bean dismisses the loading manager directly; any exception does the same and also shows a
 * toast.
 */
package com.evvotro.xzqb.more;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.PastDueCouponsBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

import org.json.JSONObject;

class MyCouponsPastDueResponseListener implements Response.Listener {

	final MyCoupons activity;

	MyCouponsPastDueResponseListener(MyCoupons a) {
		activity = a;
	}

	@Override
	public void onResponse(Object arg0) {
		// The cast sits outside the try block, so a response that is not a JSONObject throws here
		// rather than reaching the catch.
		JSONObject response = (JSONObject) arg0;

		parseResponse(response);
	}

	public void parseResponse(JSONObject response) {
		PastDueCouponsBean pastDueBean;
		TotalBean total = null;
		Message message = null;
		try {
			Gson gson = new Gson();
			total = gson.fromJson(response.toString(), TotalBean.class);
			String jsonStr = activity.decryptCode(total.data);
			LogUtil.info("SYSTEMOUT", "\u5931\u6548\u7684\u4f53\u9a8c\u91d1\u7ea2\u5305--" + jsonStr.toString());
			PastDueCouponsBean pastDueCouponsBean = gson.fromJson(jsonStr,
					PastDueCouponsBean.class);
			pastDueBean = pastDueCouponsBean;
			// A null bean sends no message, so loadingManager is dismissed here.
			if (pastDueBean == null) {
				activity.loadingManager.dismiss();
				LogUtil.info("MyCoupons", "\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a");
			} else {
				// A null data object or code throws at this line and ends in the catch block,
				// which shows the network toast.
				if (pastDueBean.getData().getCode().equals("0000")) {
					message = activity.messageHandler.obtainMessage();
					message.what = 3;
					message.obj = pastDueBean;
				} else if (pastDueBean.getData().getCode().equals("-0001")) {
					// This message comes from the global pool instead of
					// messageHandler.obtainMessage, but sendMessage below still targets
					// messageHandler.
					message = Message.obtain();
					message.obj = pastDueBean.getData().getMessage();
					message.what = 2732;
				} else {
					message = activity.messageHandler.obtainMessage();
					message.what = 4;
					message.obj = pastDueBean.getData().getMessage();
				}
				activity.messageHandler.sendMessage(message);
			}
		} catch (Exception e) {
			activity.loadingManager.dismiss();
			LogUtil.info("MyCoupons", "removeView");
			ToastUtil.showToast(activity.context,
					"\u5f53\u524d\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
			// 错误日志记录
			LogUtil.debug("Exception", "Gson\u89e3\u6790\u6570\u636e\u65f6\u53d1\u751f\u5f02\u5e38");
			e.printStackTrace();

		}
	}
}
