/*
 * Turns the bank-list response into a message for the activity's handler. The raw JSON is read as
 * a TotalBean, the activity decrypts its data field, and the plain text is read as a
 * ChooseBankBean. Code "0000" sends what 0 with the bean, and any other code sends what 1 with
 * ret_msg. A parse or decrypt exception sends what 1 with a fixed failure text.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.ChooseBankBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class ChooseBankResponseListener implements Response.Listener {
	final ChooseBankActivity activity;

	ChooseBankResponseListener(ChooseBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object arg0) {
		JSONObject response = (JSONObject) arg0;
		handleResponse(response);
	}

	public void handleResponse(JSONObject response) {
		try {
			TotalBean bean;
			ChooseBankBean chooseBankBean;
			bean = new Gson()
					.fromJson(response.toString(),
							TotalBean.class);
			String jsonStr = activity.decryptCode(bean.data);
			LogUtil.debug("SYSTEMOUT", "response -> " + jsonStr);
			chooseBankBean = new Gson()
					.fromJson(jsonStr,
							ChooseBankBean.class);
			Message msg = null;
			// A null bean, which Gson returns for empty input, hides the loading indicator and
			// logs, but sends no message.
			if (chooseBankBean==null) {
				activity.hideLoading();
				LogUtil.info("ChooseBankActivity", "返回数据为空");
			} else {
				if (chooseBankBean.data.code.equals("0000")) {
					activity.hideLoading();
					msg = Message.obtain();
					msg.obj = chooseBankBean;
					msg.what = 0;
				} else {
				    activity.hideLoading();
					msg = Message.obtain();
					msg.obj = chooseBankBean.data.ret_msg;
					msg.what = 1;
				}
				activity.handler.sendMessage(msg);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			activity.hideLoading();
			Message errMsg = Message.obtain();
			errMsg.obj = "返回数据解析失败";
			errMsg.what = 1;
			activity.handler.sendMessage(errMsg);
		}
	}
}
