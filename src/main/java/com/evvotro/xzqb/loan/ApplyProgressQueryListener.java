/*
 * Handles the Volley success response of the request whose result fills loanProgressList. The JSON
 * envelope is parsed into TotalBean, its data field is decrypted by the activity, and the plain
 * text is parsed into ApplyProgressQueryBean stored in activity.pendingBean. The code field then
 * picks the handler message: 0000 sends the bean as what 3, -0001 sends the server message as what
 * 2, and any other code sends it as what 1.
 */
package com.evvotro.xzqb.loan;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.ApplyProgressQueryBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class ApplyProgressQueryListener implements Response.Listener<JSONObject> {
	final ApplyProgressQueryActivity activity;
	
	ApplyProgressQueryListener(ApplyProgressQueryActivity activity){
		this.activity=activity;
	}
	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
		
		
	}
		public void handleResponse( JSONObject response) {
		String responseInfo;

		try {
			Gson gson = new Gson();
			TotalBean totalBean = gson.fromJson(response.toString(), TotalBean.class);
			responseInfo = activity.decryptCode(totalBean.data);
			LogUtil.d("SYSTEMOUT", "贷款进度查询列表接口response -> "
					+ responseInfo.toString());
			// pendingBean is shared with HandlingProgressQueryListener; the handler reads the bean
			// from message.obj.
			activity.pendingBean = gson.fromJson(responseInfo.toString(),
					ApplyProgressQueryBean.class);
			// A null bean, which Gson returns for empty input, posts no message, so the screen
			// only loses its loading indicator.
			if (activity.pendingBean == null) {
				activity. hideLoading();
				LogUtil.i("ApplyProgressQueryActivity", "返回数据为空");
			} else {
				Message msg;
				// 请求返回状态码 ，0000代表成功
				if (activity.pendingBean.data.code.equals("0000")) {
					activity. hideLoading();
					msg = Message.obtain();
					msg.obj = activity.pendingBean;
					msg.what = 3;
				} else if (activity.pendingBean.data.code.equals("-0001")) {// 请求返回状态码 ，-0001代表已经登录过期或没有登录过
					// 未登录
					activity. hideLoading();
					String message = activity.pendingBean.data.message;
					msg = Message.obtain();
					msg.obj = message;
					msg.what = 2;
				} else {
					activity.hideLoading();
					String message = activity.pendingBean.data.message;
					msg = Message.obtain();
					msg.obj = message;
					msg.what = 1;
				}
				activity. handler.sendMessage(msg);
			}

		} catch (Exception e) {
			// Any exception in parsing or decryption, including a null data or code field, ends
			// here with a toast and no handler message.
			activity. hideLoading();
			Toast.makeText(activity,
					"解析数据时发生异常", Toast.LENGTH_SHORT).show();
			LogUtil.e("Exception", "Gson解析数据时发生异常");
			e.printStackTrace();
		}
	}
}
