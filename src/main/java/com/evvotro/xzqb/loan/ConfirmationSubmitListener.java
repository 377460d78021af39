/*
 * Handles the Volley success response of the confirm button request. The decrypted data is parsed
 * into ApprovalAndConfirmationBean, which stays local. Code 0000 posts what 4, so the handler
 * shows the success dialog; any other code posts the server message as what 5.
 */
package com.evvotro.xzqb.loan;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.ApprovalAndConfirmationBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class ConfirmationSubmitListener implements Response.Listener<JSONObject> {
	final ApprovedConfirmationDetailsAcitivity activity;

	ConfirmationSubmitListener(ApprovedConfirmationDetailsAcitivity acitivity) {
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

			LogUtil.d("SYSTEMOUT", "确认按钮response -> " + responseInfo.toString());
			ApprovalAndConfirmationBean bean = gson.fromJson(
					responseInfo.toString(), ApprovalAndConfirmationBean.class);

			// A null bean hides loading and posts nothing, so the user sees no result.
			if (bean == null) {
				activity.hideLoading();
				LogUtil.i("ApprovedConfirmationDetailsAcitivity", "返回数据为空");
			} else {
				Message msg;

				if (bean.data.code.equals("0000")) {
					activity.hideLoading();
					msg = Message.obtain();
					msg.obj = bean;
					msg.what = 4;
					

				} else {
					// 错误信息提示
					activity. hideLoading();
					String message = bean.data.message;
					msg = Message.obtain();
					msg.obj = message;
					msg.what = 5;

					
				}
				activity.handler.sendMessage(msg);

			}

		} catch (Exception e) {
			// A failure is logged, loading is hidden and an error message is posted as what 5.
			LogUtil.e("Exception", "Gson解析数据时发生异常");
			e.printStackTrace();
			activity.hideLoading();
			// Unlike the query listeners, a failure here still reaches the user as a fixed retry
			// text, toasted by handler case 5.
			Message msg = Message.obtain();
			msg.obj = "确认失败，请稍后重试";
			msg.what = 5;
			activity.handler.sendMessage(msg);
		}
	}

}
