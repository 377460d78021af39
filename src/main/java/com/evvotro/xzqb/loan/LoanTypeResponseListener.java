/*
 * Parses the loan-type list response for LoanWayActivity in two Gson passes, with a decrypt of the
 * envelope's data field in between, into a HuoQibaoTradeListBean. The inner code picks the handler
 * message: "0000" sends the bean as what 0, "-0001" sends the server message as what 1, and any
 * other code sends it as what 2. LoanWayHandler then shows the success dialog, logs the user out,
 * or toasts the message.
 */
package com.evvotro.xzqb.loan;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.HuoQibaoTradeListBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class LoanTypeResponseListener implements Response.Listener<JSONObject> {

	final LoanWayActivity activity;

	LoanTypeResponseListener(LoanWayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		parseLoanTypes(response);

	}

	public void parseLoanTypes(JSONObject json) {
		HuoQibaoTradeListBean target;
		try {
			Gson gson = new Gson();
			TotalBean bean = gson.fromJson(json.toString(),
					TotalBean.class);
			String data = activity.decryptCode(bean.data);
			LogUtil.d("SYSTEMOUT",
					"loantype返回数据 " + data.toString());
			target = gson.fromJson(data.toString(),
					HuoQibaoTradeListBean.class);
			if (target == null) {
				activity.hideLoading();
				LogUtil.i("LoanWayActivity", "返回数据为空");

			} else {
				Message msg;
				if (target.data.code.equals("0000")) {
					activity.hideLoading();
					msg = Message.obtain();
					msg.obj = target;
					// For what 0, LoanWayHandler shows the 提交成功 tip dialog and does not read the
					// bean in obj.
					msg.what = 0;
				} else if (target.data.code.equals("-0001")) {// 登录过期
					activity.hideLoading();
					msg = Message.obtain();
					msg.obj = target.data.message;
					msg.what = 1;
				} else {
					activity.hideLoading();
					msg = Message.obtain();
					msg.obj = target.data.message;
					msg.what = 2;
				}
				activity.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			// A null target.data also ends here, through the NullPointerException from reading its
			// code.
			activity.hideLoading();
			Toast.makeText(activity, "解析数据时发生异常",
					Toast.LENGTH_SHORT).show();
			LogUtil.e("Exception", "Gson解析数据时发生异常");
			e.printStackTrace();
		}

	}

}
