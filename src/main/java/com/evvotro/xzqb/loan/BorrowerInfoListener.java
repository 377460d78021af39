/*
 * Parses the borrower-information response for LoanInformation. The outer JSON is read into a
 * TotalBean, its data is decrypted, and the plain text is parsed into a BorrowerInfoBean. Success
 * is posted to the handler as what 23 with the whole bean, and any other code as what 24 with the
 * server message. Every path, including a failure, hides the loading indicator.
 */
package com.evvotro.xzqb.loan;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.BorrowerInfoBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class BorrowerInfoListener implements Response.Listener<JSONObject> {

	final LoanInformation loanInfo;

	BorrowerInfoListener(LoanInformation loanInfo) {
		this.loanInfo = loanInfo;
	}

	@Override
	public void onResponse(JSONObject response) {
		parseBorrowerInfo(response);
	}

	public void parseBorrowerInfo(JSONObject json) {
		BorrowerInfoBean target;
		try {
			Gson gson = new Gson();
			TotalBean bean = gson.fromJson(json.toString(),
					TotalBean.class);
			String data = loanInfo.decryptCode(bean.data);
			LogUtil.i("Logger", "获取借贷人信息response -> " + data.toString());
			target = gson.fromJson(data.toString(), BorrowerInfoBean.class);
			if (target == null) {
				loanInfo.hideLoading();
				LogUtil.i("Logger", "返回数据为空");
			} else {
				Message msg;
				// Unlike the bank-card listener, the whole bean goes in obj, not just its data.
				if (target.data.code.equals("0000")) {
					loanInfo.hideLoading();
					msg = Message.obtain();
					msg.obj = target;
					msg.what = 23;
				} else {
					loanInfo.hideLoading();
					String mesage = target.data.message;
					msg = Message.obtain();
					msg.obj = mesage;
					msg.what = 24;
					LogUtil.i("Logger", "服务器端发送错误");
				}
				loanInfo.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			// A parse or decrypt failure, or a null data field, only hides loading and logs; no
			// toast is shown.
			loanInfo.hideLoading();
			LogUtil.e("Exception", "Gson解析数据时发生异常");
			e.printStackTrace();
		}
	}

}
