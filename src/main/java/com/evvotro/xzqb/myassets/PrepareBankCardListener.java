/*
 * Reads the prepare-bind-card response and reports it to the bind-card activity's handler. The
 * outer JSON becomes a TotalBean, the activity decrypts its data, and the result is read as a
 * PrepareBindBankCard. ret_code "0000" sends what 6 with no payload, and any other code sends what
 * 7 carrying ret_msg.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.PrepareBindBankCard;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class PrepareBankCardListener implements Response.Listener {

	final BindBankCardActivityNew activity;
	PrepareBankCardListener(BindBankCardActivityNew act){
		activity = act;
	}
	
	@Override
	public void onResponse(Object arg0) {
		JSONObject response = (JSONObject) arg0;
		handleResponse(response);
	}
	
	public void handleResponse(JSONObject response) {
		try {
			TotalBean bean;
			PrepareBindBankCard prepareBankCard;
			bean = new Gson()
					.fromJson(response.toString(),
							TotalBean.class);
			String jsonStr = activity.decryptCode(bean.data);
			LogUtil.debug("SYSTEMOUT", "response -> " + jsonStr.toString());
			prepareBankCard = new Gson()
					.fromJson(jsonStr.toString(),
							PrepareBindBankCard.class);
			Message msg = null;
			
			// A null result, which Gson gives for empty text, only hides the loading indicator and
			// logs; the handler gets nothing.
			if (prepareBankCard==null) {
				activity.hideLoading();
				LogUtil.info("BindBankCardActivityNew", "返回数据为空");
			} else {
				if (prepareBankCard.data.ret_code.equals("0000")) {
					activity.hideLoading();
					msg = Message.obtain();
					msg.what = 6;
				} else {
					activity.hideLoading();
					msg = Message.obtain();
					msg.obj = prepareBankCard.data.ret_msg;
					msg.what = 7;
				}
				activity.handler.sendMessage(msg);

			}
		} catch (Exception ex) {
			// A failure on this path does not reach the handler; the user sees a long toast
			// instead.
			activity.hideLoading();
			Toast.makeText(activity, "服务器数据异常", Toast.LENGTH_LONG).show();
			LogUtil.error("Exception", "Gson解析数据时发生异常");
			ex.printStackTrace();
		}
	}

}
