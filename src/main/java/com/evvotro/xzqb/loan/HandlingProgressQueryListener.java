/*
 * Handles the Volley success response of the request whose result fills applyProgressList. As in
 * ApplyProgressQueryListener, the envelope is parsed into TotalBean, its data is decrypted, and
 * the result is parsed into ApplyProgressQueryBean in activity.pendingBean. Here code 0000 posts
 * the bean as what 0, -0001 posts the server message as what 2, and other codes post it as what 1.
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

class HandlingProgressQueryListener implements Response.Listener<JSONObject> {
	final ApplyProgressQueryActivity activity;

	HandlingProgressQueryListener(ApplyProgressQueryActivity activity) {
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
			LogUtil.d("SYSTEMOUT", "办理进度查询列表接口response -> "
					+ responseInfo.toString());
			// This overwrites the pendingBean that is shared with ApplyProgressQueryListener.
			// Handler case 0 reads the bean from obj.
			activity.pendingBean = gson.fromJson(responseInfo.toString(),
					ApplyProgressQueryBean.class);
			// A null bean, which Gson returns for empty input, hides loading and posts no message.
			if (activity.pendingBean == null) {
				activity.hideLoading();
				LogUtil.i("ApplyProgressQueryActivity", "返回数据为空");
			} else {
				Message msg;
				// 请求返回状态码 ，0000代表成功
				if (activity.pendingBean.data.code.equals("0000")) {
					activity.hideLoading();
					msg = Message.obtain();
					msg.obj = activity.pendingBean;
					msg.what = 0;
				} else if (activity.pendingBean.data.code.equals("-0001")) {// 请求返回状态码
																				// ，-0001代表已经登录过期或没有登录过
					// 未登录
					activity.hideLoading();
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
				activity.handler.sendMessage(msg);
			}

		} catch (Exception e) {
			// Any parse or decryption exception, including a null data or code field, ends here
			// with a toast and no handler message.
			activity.hideLoading();
			Toast.makeText(activity, "解析数据时发生异常", Toast.LENGTH_SHORT).show();
			LogUtil.e("Exception", "Gson解析数据时发生异常");
			e.printStackTrace();
		}
	}

}
