/*
 * Volley success callback for the transaction-record request. It parses the envelope into
 * TotalBean, decrypts its data through the activity and parses the result into HuoQiBaoListBean.
 * Code "0000" sends the whole bean as message 1, and other codes send the server message as
 * message 2, both to the activity's handler.
 */
package com.evvotro.xzqb.product;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.HuoQiBaoListBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class RecordResponseListener implements Response.Listener<JSONObject> {
	/**
	 * Replaced with a fresh Message.obtain() for each response, since a Message that has already
	 * been sent cannot be queued again.
	 */
	public Message message;
	final CurrentTransactionRecord activity;

	RecordResponseListener(CurrentTransactionRecord activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		parseResponse(response);
	}

	/**
	 * 解析服务器返回的 Json数据
	 */
	public void parseResponse(JSONObject response) {
		try {
			Gson gson = new Gson();
			TotalBean totalBean = gson.fromJson(response.toString(), TotalBean.class);
			String details = activity.decryptCode(totalBean.data);
			LogUtil.log("SYSTEMOUT", "response -> " + details);
			HuoQiBaoListBean bean = gson.fromJson(details, HuoQiBaoListBean.class);
			// A null bean only hides loading; nothing reaches the handler.
			if (bean == null) {
				activity.hideLoading();
				LogUtil.info(activity.logTag, "返回数据为空");
			} else {
				if (bean.data.code.equals("0000")) {
					activity.hideLoading();
					message = Message.obtain();
					message.obj = bean;
					message.what = 1;
				} else {
					activity.hideLoading();
					message = Message.obtain();
					message.obj = bean.data.message;
					message.what = 2;
				}
				activity.handler.sendMessage(message);
			}

		} catch (Exception e) {
			e.printStackTrace();
			activity.hideLoading();
		}

	}
}
