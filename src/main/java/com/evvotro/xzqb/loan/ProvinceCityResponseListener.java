/*
 * Handles the region-list reply. It decrypts and parses it into a ProvinceCityBean and hands the
 * result to the activity's handler. A "0000" code sends the bean, any other code sends the server
 * message, and a parse failure sends a fixed notice.
 */
package com.evvotro.xzqb.loan;

import android.os.Message;

import com.android.volley.Response;
import com.evvotro.xzqb.bean.ProvinceCityBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Region list reply: "0000" posts the bean with what 2, any other code the message with what 3.
 */
class ProvinceCityResponseListener implements Response.Listener<JSONObject> {
	final ProvinceCityAreaSreach activity;

	ProvinceCityResponseListener(ProvinceCityAreaSreach activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		// Loading is hidden before parsing, so it is cleared even when parsing fails.
		activity.hideLoading();
		try {
			Gson gson = new Gson();
			TotalBean totalBean = gson.fromJson(jsonObject.toString(), TotalBean.class);
			ProvinceCityBean bean = gson.fromJson(activity.decryptCode(totalBean.data), ProvinceCityBean.class);
			Message msg = Message.obtain();
			if ("0000".equals(bean.data.code)) {
				msg.what = 2;
				msg.obj = bean;
			} else {
				msg.what = 3;
				msg.obj = bean.data.message;
			}
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			LogUtil.error("Exception", "Gson解析数据时发生异常");
			e.printStackTrace();
			// Parse failures go out as what 3, the same as a server error, so the handler shows a
			// toast instead of a list.
			Message errorMsg = Message.obtain();
			errorMsg.what = 3;
			errorMsg.obj = "数据解析异常";
			activity.handler.sendMessage(errorMsg);
		}
	}
}
