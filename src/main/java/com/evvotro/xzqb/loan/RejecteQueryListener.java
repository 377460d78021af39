/*
 * Handles the Volley success response for RejecteActivity. The envelope is parsed into TotalBean,
 * and its data is decrypted and parsed into QueryCommentBean, stored in activity.queryComment.
 * Code 0000 posts the bean as what 0; any other code posts the server message as what 1.
 */
package com.evvotro.xzqb.loan;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.QueryCommentBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class RejecteQueryListener implements Response.Listener<JSONObject> {
	final RejecteActivity activity;

	RejecteQueryListener(RejecteActivity activity) {
		this.activity = activity;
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

			// Cleared first so that a parse failure leaves null rather than the earlier result.
			activity. queryComment = null;
			activity.queryComment = gson.fromJson(responseInfo.toString(),
					QueryCommentBean.class);
			// A null bean hides loading and posts no message.
			if (activity.queryComment == null) {
				activity.hideLoading();
				LogUtil.i("RejecteActivity", "返回数据为空");
			} else {
				Message msg;

				if (activity.queryComment.data.code.equals("0000")) {
					activity.hideLoading();
					msg = Message.obtain();
					msg.obj = activity.queryComment;
					msg.what = 0;
				}else{
					// 错误信息提示
					activity. hideLoading();
					String message = activity.queryComment.data.message
					;
					msg = Message.obtain();
					msg.obj = message;
					msg.what = 1;
				}
				
				activity.handler.sendMessage(msg);
			}

		} catch (Exception e) {
			// Parse and decrypt failures are logged, the loading indicator is hidden and an error
			// message is posted to the handler with what 1.
			LogUtil.e("Exception", "Gson解析数据时发生异常");
			e.printStackTrace();
			activity.hideLoading();
			Message errorMsg = Message.obtain();
			errorMsg.obj = "数据解析异常";
			errorMsg.what = 1;
			activity.handler.sendMessage(errorMsg);
		}
	}

}
