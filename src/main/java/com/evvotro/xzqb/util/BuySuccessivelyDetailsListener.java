/*
 * Parses the success response of the monthly-interest buy-details request. The TotalBean
 * envelope's data is decrypted by the activity and read as a BuySuccessivelyDetailsBean. Its code
 * chooses one path: the first current loan goes to the data callback, the message goes to
 * onSessionExpired, or getMsg() is toasted. Every path dismisses the loading indicator, and any
 * exception shows the unstable-network toast.
 */
package com.evvotro.xzqb.util;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.bean.BuySuccessivelyDetailsBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.product.DataCallback;
import com.evvotro.xzqb.product.MessageCallback;

import org.json.JSONObject;

class BuySuccessivelyDetailsListener implements
		Response.Listener {

	final BaseActivity activity;
	final DataCallback callback;
	final MessageCallback errorCallback;
	final LoadingHelper loading;
	final InvestDetailsApi owner;

	BuySuccessivelyDetailsListener(InvestDetailsApi investdetailsapi,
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
		// The cast runs outside the try in handleResponse, so a response of another type is not
		// caught there.
		handleResponse((JSONObject) obj);
	}

	public void handleResponse(JSONObject jsonobject) {
		String s;
		try {
			TotalBean totalben = new Gson().fromJson(jsonobject.toString(), TotalBean.class);

			s = activity.decryptCode(totalben.data);
			LogUtil.log("Logger", "data" + s.toString());
			BuySuccessivelyDetailsBean buysuccessivelydetailsbean = new Gson()
					.fromJson(s.toString(), BuySuccessivelyDetailsBean.class);

			// Gson gives null here when the decrypted text is JSON null; only the indicator is
			// dismissed.
			if (buysuccessivelydetailsbean == null) {
				loading.dismiss();
			} else {
				LogUtil.log("Logger", "ben\u7C7B"
						+ buysuccessivelydetailsbean.toString());
				if (buysuccessivelydetailsbean.getData().getCode().equals("0000")) {
					// Only the first current loan is delivered. An empty list raises
					// IndexOutOfBoundsException, which the catch turns into the unstable-network
					// toast.
					callback.onDataLoaded(buysuccessivelydetailsbean.getData()
							.getData().getCurrentLoans().get(0));
				} else if (buysuccessivelydetailsbean.getData().getCode()
						.equals("-0001")) {
					// A "-0001" code hands getMessage() to the session callback; the other failure
					// branch uses getMsg() instead.
					errorCallback.onSessionExpired(buysuccessivelydetailsbean
							.getData().getMessage());
				} else {
					LogUtil.log("Logger", "请求失败"
							+ buysuccessivelydetailsbean.toString());
					ToastUtil.showToast(activity, buysuccessivelydetailsbean
							.getData().getMsg().toString());
				}
				// The dismissal is reached after either callback returns or after the toast.
				loading.dismiss();
			}
		} catch (Exception e) {
			loading.dismiss();
			ToastUtil.showToast(activity, "当前网络不稳定，请稍后再试");
			e.printStackTrace();
		}

	}
}
