package com.evvotro.xzqb.more;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.CouponsBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

import org.json.JSONObject;

/**
 * Parses the main coupon response and forwards the outcome to MyCoupons' messageHandler. The outer
 * JSON becomes a TotalBean, whose data string is decrypted by activity.decryptCode and parsed into
 * a CouponsBean. Code "0000" sends what 1 with the bean, "-0001" sends what 2732 with the server
 * message, and any other code sends what 2 with the message. If the bean is null or an exception
 * is thrown, the loading manager is dismissed here; the exception path also shows a toast.
 */
class MyCouponsResponseListener implements Response.Listener {

	final MyCoupons activity;

	MyCouponsResponseListener(MyCoupons a) {
		activity = a;
	}

	@Override
	public void onResponse(Object arg0) {
		JSONObject response = (JSONObject) arg0;

		parseCouponsResponse(response);
	}


	public void parseCouponsResponse(JSONObject response) {
		CouponsBean couponsBean;
		TotalBean total = null;
		Message message = null;

		try {
			Gson gson = new Gson();
			total = gson.fromJson(response.toString(), TotalBean.class);
			String jsonStr = activity.decryptCode(total.data);
			LogUtil.info("SYSTEMOUT", "\u4f53\u9a8c\u91d1\u7ea2\u5305" + jsonStr.toString());
			CouponsBean coupons = gson.fromJson(jsonStr, CouponsBean.class);
			couponsBean = coupons;
			// A null bean sends nothing, so loadingManager is dismissed here.
			if (couponsBean == null) {
				activity.loadingManager.dismiss();
				LogUtil.info("MyCoupons", "\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a");
			} else {
				// equals is called on the received code, so a null code or a null data object
				// throws and is handled by the catch block below.
				if (couponsBean.getData().getCode().equals("0000")) {
					message = activity.messageHandler.obtainMessage();
					message.what = 1;
					message.obj = couponsBean;
				} else if (couponsBean.getData().getCode().equals("-0001")) {
					// Taken from the global pool, unlike the other branches; sendMessage on
					// messageHandler still delivers it to that handler.
					message = Message.obtain();
					message.obj = couponsBean.getData().getMessage();
					message.what = 2732;
				} else {
					message = activity.messageHandler.obtainMessage();
					message.what = 2;
					message.obj = couponsBean.getData().getMessage();
				}
				activity.messageHandler.sendMessage(message);
			}
		} catch (Exception e) {
			// Decryption, JSON and null-field errors all arrive here, so the user sees the same
			// network toast for each of them.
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
