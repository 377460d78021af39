/*
 * Handles the Volley success response of the confirmation query. The envelope is parsed into
 * TotalBean, and its data is decrypted by the activity and parsed into QueryLoanConfirmationBean,
 * stored in activity.loanConfirmation. Code 0000 posts what 2, so the handler fills the views from
 * that field; any other code posts the server message as what 3.
 */
package com.evvotro.xzqb.loan;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.QueryLoanConfirmationBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class ConfirmationQueryListener implements Response.Listener<JSONObject> {
	final ApprovedConfirmationDetailsAcitivity activity;

	ConfirmationQueryListener(ApprovedConfirmationDetailsAcitivity acitivity) {
		this.activity = acitivity;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject response) {
		String responseInfo;
		try {
			Gson gson = new Gson();
			TotalBean totalBean = gson.fromJson(response.toString(), TotalBean.class);
			responseInfo = activity.decryptCode(totalBean.data);
			LogUtil.d("SYSTEMOUT", "查询核准确认书 response -> "
					+ responseInfo.toString());

			// Clearing the field first means a parse failure on the next line leaves it null
			// rather than holding the previous result.
			activity. loanConfirmation = null;
			activity.loanConfirmation = gson.fromJson(responseInfo.toString(),
					QueryLoanConfirmationBean.class);
			// A null bean hides loading and posts no message, so the views keep their earlier
			// contents.
			if (activity.loanConfirmation == null) {
				activity.hideLoading();
				LogUtil.i("ApprovedConfirmationDetailsAcitivity", "返回数据为空");
			} else {
				Message msg;

				if (activity.loanConfirmation.data.code.equals("0000")) {
					activity.hideLoading();
					msg = Message.obtain();
					msg.obj = activity.loanConfirmation;
					msg.what = 2;
				} else {

					// 错误信息提示
					activity. hideLoading();
					String message = activity.loanConfirmation.data.message;
					msg = Message.obtain();
					msg.obj = message;
					msg.what = 3;
				}
				activity. handler.sendMessage(msg);
			}

		} catch (Exception e) {
			// A failure is logged and the loading indicator hidden; no message is posted to the handler.
			activity.hideLoading();
			LogUtil.e("Exception", "Gson解析数据时发生异常");
			e.printStackTrace();
		}
	}

}
