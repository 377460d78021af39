/*
 * Parses the redemption-day response. The TotalBean's data is decrypted by the activity and read
 * as a RedemDayBean, whose data fields are read directly. Code "0000" passes the whole bean to the
 * data callback, "-0001" sends data.message to onSessionExpired, and other codes toast
 * data.message. The loading indicator is dismissed on every path.
 */
package com.evvotro.xzqb.util;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.bean.RedemDayBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.product.DataCallback;
import com.evvotro.xzqb.product.MessageCallback;

import org.json.JSONObject;

class RedemDayListener implements Response.Listener {

	final BaseActivity activity;
	final DataCallback callback;
	final MessageCallback errorCallback;
	final LoadingHelper loading;
	final InvestDetailsApi owner;

	RedemDayListener(InvestDetailsApi investdetailsapi,
			BaseActivity baseactivity, LoadingHelper loadinghelper,
			DataCallback datacallback, MessageCallback messagecallback) {
		owner = investdetailsapi;
		activity = baseactivity;
		loading = loadinghelper;
		callback = datacallback;
		errorCallback = messagecallback;
	}

	@Override
	public void onResponse(Object obj) {
		// The cast sits outside the try in handleResponse, so a wrong response type is not caught
		// there.
		handleResponse((JSONObject) obj);
	}

	public void handleResponse(JSONObject jsonobject) {
		String s;
		try {
			TotalBean totalben = new Gson().fromJson(jsonobject.toString(),
					TotalBean.class);
			s = activity.decryptCode(totalben.data);
			LogUtil.log("Logger", "requestRedemDay" + s.toString());
			RedemDayBean rba = new Gson().fromJson(s.toString(),
					RedemDayBean.class);
			// A null result from Gson only dismisses the indicator.
			if (rba == null) {
				loading.dismiss();
			} else {
				LogUtil.log("Logger", "ben\u7C7B" + rba.toString());
				// A null data or code here throws NullPointerException, which the catch below
				// turns into the unstable-network toast.
				if (rba.data.code.equals("0000")) {
					callback.onDataLoaded(rba);
				} else if (rba.data.code
						.equals("-0001")) {
					errorCallback.onSessionExpired(rba.data.message);
				} else {
					LogUtil.log("Logger", "请求失败" + rba.toString());
					// Both failure branches use data.message; only the target differs, the session
					// callback or a toast.
					ToastUtil.showToast(activity, rba.data.message);
				}
				loading.dismiss();
			}
		} catch (Exception e) {
			loading.dismiss();
			ToastUtil.showToast(activity, "当前网络不稳定，请稍后再试");
			e.printStackTrace();
		}

	}
}
