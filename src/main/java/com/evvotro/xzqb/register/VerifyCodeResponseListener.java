/*
 * Handles the reply to a verification-code request on the registration screen. It decrypts the
 * data field through the activity and parses it, then posts message 0 with the code on 0000 or
 * message 1 with the server text otherwise, which NextRegisterHandler turns into a countdown or an
 * error toast.
 */
package com.evvotro.xzqb.register;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.RegisterVerifyCode;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class VerifyCodeResponseListener implements Response.Listener<JSONObject> {
	final NextRegisterActivity activity;

	VerifyCodeResponseListener(NextRegisterActivity activity) {
		this.activity = activity;
	}

	public void onResponse(JSONObject arg0) {
		handleResponse(arg0);
	}

	public void handleResponse(JSONObject response) {
		try {
			// Any exception from parsing, decrypting or a null nested field is caught below, where
			// it hides loading and shows a generic data-error toast.
			TotalBean total = new Gson().fromJson(response.toString(), TotalBean.class);
			String decryContent = activity.decryptCode(total.data);
			LogUtil.debug("SYSTEMOUT", "response -> " + decryContent.toString());
			Message msg = null;
			RegisterVerifyCode rvc = new Gson().fromJson(decryContent.toString(), RegisterVerifyCode.class);
			// Gson returns null for empty text, in which case only the loading state is cleared
			// and the handler gets no message.
			if (rvc == null) {// 返回值为空
				activity.hideLoading();
				LogUtil.info("NextRegisterActivity", "返回数据为空");
				return;
			}
			if (rvc.data.code.equals("0000")) {
				activity.hideLoading();
				String verifyCode = rvc.data.mobileVerifyCode;
				msg = Message.obtain();
				msg.obj = verifyCode;
				msg.what = 0;
			} else {
				activity.hideLoading();
				String message = rvc.data.message;
				msg = Message.obtain();
				msg.obj = message;
				msg.what = 1;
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
