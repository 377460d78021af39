/*
 * Parses the success response of the buy-regular-details request. TotalBean's data is decrypted by
 * the activity and read as a BuyRegularDetailsBean. Code "0000" sends the first regular loan to
 * the data callback, "-0001" sends the message to onSessionExpired, and any other code toasts
 * getMsg(). Unlike the current and monthly listeners, any exception shows a server-data toast
 * instead of the network one.
 */
package com.evvotro.xzqb.util;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.bean.BuyRegularDetailsBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.product.DataCallback;
import com.evvotro.xzqb.product.MessageCallback;

import org.json.JSONObject;

class BuyRegularDetailsListener implements
		Response.Listener {

	final BaseActivity activity;
	final DataCallback callback;
	final MessageCallback errorCallback;
	final LoadingHelper loading;
	final InvestDetailsApi owner;

	BuyRegularDetailsListener(InvestDetailsApi investdetailsapi,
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
		// The cast happens before handleResponse's try, so a ClassCastException is not handled by
		// it.
		handleResponse((JSONObject) obj);
	}

	public void handleResponse(JSONObject jsonobject) {
		
		String s;
		try {
			TotalBean totlbean = new Gson().fromJson(jsonobject.toString(), TotalBean.class);
			s = activity.decryptCode(totlbean.data);
			LogUtil.log("Logger", "RegularDetailsData" + s.toString());
			BuyRegularDetailsBean buyregulardetailsbean = new Gson().fromJson(
					s.toString(), BuyRegularDetailsBean.class);

			// A null bean, which Gson gives for JSON null or empty input, only dismisses the
			// indicator and tells the user nothing.
			if (buyregulardetailsbean == null) {
				loading.dismiss();
			} else {
				LogUtil.log("Logger", "ben\u7C7B" + buyregulardetailsbean.toString());
				if (buyregulardetailsbean.getData().getCode().equals("0000")) {
					// Takes index 0 of the regular-loans list; an empty list, a null nested data
					// or a null code throws and is handled by the catch.
					callback.onDataLoaded(buyregulardetailsbean.getData().getData().getRegularLoans().get(0));
				} else if (buyregulardetailsbean.getData().getCode().equals("-0001")) {
					errorCallback.onSessionExpired(buyregulardetailsbean.getData().getMessage());
				} else {
					LogUtil.log("Logger", "\u8BF7\u6C42\u5931\u8D25" + buyregulardetailsbean.toString());
					ToastUtil.showToast(activity, buyregulardetailsbean.getData().getMsg().toString());
				}
				// The dismissal comes after the callback or toast, so the indicator stays up while
				// the result is being handled.
				loading.dismiss();
			}
		} catch (Exception e) {
			loading.dismiss();
			// Every failure in parsing, decryption or the callbacks reaches this one toast, so the
			// user sees no difference between them.
			ToastUtil.showToast(activity, "服务器数据异常");
			e.printStackTrace();
		}

	}

}
