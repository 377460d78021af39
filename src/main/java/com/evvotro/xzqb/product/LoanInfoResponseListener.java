/*
 * Handles the loan-details reply for BuyActivityNew. The encrypted data field is decrypted, parsed
 * as a LoanInfoBean and forwarded to activity.handler as a Message. On "0000" it sends what 1 with
 * the whole bean and leaves loading shown. Any other code hides loading and sends what 2 with the
 * server message.
 */
package com.evvotro.xzqb.product;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.LoanInfoBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class LoanInfoResponseListener implements Response.Listener<JSONObject> {

	final BuyActivityNew activity;
	
	LoanInfoResponseListener(BuyActivityNew activity){
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {

		try {
			TotalBean total = new Gson().fromJson(response.toString(),TotalBean.class);
			String data = activity.decryptCode(total.data);
			LogUtil.warn("BuyActivityNew","标详情response -> " + data);
			LoanInfoBean loanInfo = new Gson().fromJson(data, LoanInfoBean.class);
			if (loanInfo == null) {
				activity.hideLoading();
				LogUtil.i("BuyActivityNew", "返回数据为空");
				return;
			}
			// The outcome is passed to the activity's handler as a message, and the handler
			// decides what messages 1 and 2 do.
			if (loanInfo.data.code.equals("0000")) {
				Message msg = Message.obtain();
				msg.obj = loanInfo;
				msg.what = 1;
				activity.handler.sendMessage(msg);
			} else {
				activity.hideLoading();
				Message msg = Message.obtain();
				msg.obj = loanInfo.data.message;
				msg.what = 2;
				activity.handler.sendMessage(msg);
			}
		} catch (Exception ex) {
			activity.hideLoading();
			Toast.makeText(activity, "服务器数据异常", Toast.LENGTH_SHORT).show();
			ex.printStackTrace();
		}
	}

}
