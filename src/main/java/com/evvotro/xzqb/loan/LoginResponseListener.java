/*
 * Handles the reply to a background login. The reply is a wrapper whose data field is decrypted
 * and parsed as a UserBean. Only a "0000" code writes the new userId and sessionId; a parse
 * failure is logged and changes nothing.
 */
package com.evvotro.xzqb.loan;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.bean.UserBean;
import com.evvotro.xzqb.util.LogUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Background login reply: on "0000" stores the new userId and sessionId.
 */
class LoginResponseListener implements Response.Listener<JSONObject> {
	final NetRequestHelper helper;
	final BaseActivity activity;
	final SharedPreferences.Editor editor;

	LoginResponseListener(NetRequestHelper helper, BaseActivity activity, SharedPreferences.Editor editor) {
		this.helper = helper;
		this.activity = activity;
		this.editor = editor;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			Gson gson = new Gson();
			TotalBean total = gson.fromJson(response.toString(), TotalBean.class);
			// The outer JSON carries an encrypted payload; the activity decrypts it before the
			// second Gson pass.
			UserBean bean = gson.fromJson(activity.decryptCode(total.data), UserBean.class);
			if (bean != null && "0000".equals(bean.data.code)) {
				editor.putString("userId", bean.data.userId);
				editor.putString("sessionId", bean.data.sessionId);
				// commit writes both keys together and synchronously, before the handler returns.
				editor.commit();
			}
		} catch (Exception e) {
			LogUtil.e("Exception", "Gson解析数据时发生异常");
			e.printStackTrace();
		}
	}
}
