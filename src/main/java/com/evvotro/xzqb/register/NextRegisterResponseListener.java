/*
 * Handles the registration reply. It unwraps the outer JSON, decrypts its data field through the
 * activity and parses the result. On code 0000 it saves the user id and phone and then posts
 * message 2 to the activity's handler; any other code posts message 3 carrying the server message.
 */
package com.evvotro.xzqb.register;

import android.content.SharedPreferences;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.RegisterBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class NextRegisterResponseListener implements Response.Listener<JSONObject> {
	final NextRegisterActivity activity;

	NextRegisterResponseListener(NextRegisterActivity activity) {
		this.activity = activity;
	}

	public void onResponse(JSONObject arg0) {
		handleResponse(arg0);
	}

	public void handleResponse(JSONObject response) {
		try {
			// Gson maps the JSONObject's text into the envelope; any failure in parsing,
			// decrypting or a null field lands in the catch below.
			TotalBean total = new Gson().fromJson(response.toString(), TotalBean.class);
			String decryContent = activity.decryptCode(total.data);
			LogUtil.debug("SYSTEMOUT", "response -> " + decryContent.toString());
			Message msg = null;
			RegisterBean rb = new Gson().fromJson(decryContent.toString(), RegisterBean.class);
			// A null result, such as Gson returns for empty decrypted text, only hides the loading
			// state, and no message is posted.
			if (rb == null) {// 返回值为空
				activity.hideLoading();
				LogUtil.info("NextRegisterActivity", "返回数据为空");
				return;
			}
			if (rb.data.code.equals("0000")) {
				activity.hideLoading();
				msg = Message.obtain();
				//保存在SharedPreferences中
				SharedPreferences.Editor editor = activity.userPrefs.edit();
				editor.putString("userId", rb.data.userId);
				// userId and phone go through the same editor, so one commit stores both together.
				activity.putString2SP(editor, "phone", activity.phone);
				editor.commit();
				msg.what = 2;
			} else {
				activity.hideLoading();
				String message2 = rb.data.message;
				msg = Message.obtain();
				msg.obj = message2;
				msg.what = 3;
			}
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			activity.hideLoading();
			Toast.makeText(activity, "服务器数据异常", Toast.LENGTH_LONG).show();
			LogUtil.error("Exception", "Gson解析数据时发生异常");
			e.printStackTrace();
		}
	}
}
