/*
 * Parses the success response of the buy-current-details request. The JSON envelope is read as a
 * TotalBean, its data field is decrypted by the activity, and the decrypted text is read as a
 * BuyCurrentDetailsBean. The bean's code picks one outcome: the first demand-treasure loan goes to
 * the data callback, the message goes to the session-expired callback, or the msg is shown as a
 * toast. The loading indicator is dismissed on every path, including any exception.
 */
package com.evvotro.xzqb.util;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.bean.BuyCurrentDetailsBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.product.DataCallback;
import com.evvotro.xzqb.product.MessageCallback;

import org.json.JSONObject;

class BuyCurrentDetailsListener implements Response.Listener {

	final BaseActivity activity;
	final DataCallback callback;
	final MessageCallback errorCallback;
	final LoadingHelper loading;
	final InvestDetailsApi owner;

	BuyCurrentDetailsListener(InvestDetailsApi investdetailsapi,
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
		// The cast runs outside the try block in handleResponse, so a response that is not a
		// JSONObject is not caught there.
		handleResponse((JSONObject) obj);
	}

	public void handleResponse(JSONObject jsonobject) {
		String s;
		try {
			TotalBean totlbean = new Gson().fromJson(jsonobject.toString(), TotalBean.class);
			s = activity.decryptCode(totlbean.data);
			LogUtil.log("MyInvestmentDetailsNetWorkUtils", "data" + s.toString());
			BuyCurrentDetailsBean buycurrentdetailsbean = new Gson().fromJson(
					s.toString(), BuyCurrentDetailsBean.class);
			// Gson returns null when the decrypted text holds no JSON value; the indicator is then
			// dismissed with no toast and no callback.
			if (buycurrentdetailsbean == null) {
				loading.dismiss();
			} else {
				LogUtil.log("Logger", "ben\u7C7B" + buycurrentdetailsbean.toString());
				if (buycurrentdetailsbean.getData().getCode().equals("0000")) {
					// Only element 0 is passed on. An empty list throws IndexOutOfBoundsException,
					// which lands in the catch below and shows the unstable-network toast.
					callback.onDataLoaded(buycurrentdetailsbean.getData().getData().getDemandTreasureLoans().get(0));
				} else if (buycurrentdetailsbean.getData().getCode().equals("-0001")) {
					errorCallback
							.onSessionExpired(buycurrentdetailsbean.getData().getMessage());
				} else {
					LogUtil.log("Logger", "请求失败" + buycurrentdetailsbean.toString());
					ToastUtil.showToast(activity, buycurrentdetailsbean.getData()
							.getMsg().toString());
				}
				// Runs after the callback returns, so the indicator stays up while onDataLoaded
				// works; an exception thrown by a callback also ends in the catch block.
				loading.dismiss();
			}
		} catch (Exception e) {
			loading.dismiss();
			ToastUtil.showToast(activity, "当前网络不稳定，请稍后再试");
			e.printStackTrace();
		}

	}
}
