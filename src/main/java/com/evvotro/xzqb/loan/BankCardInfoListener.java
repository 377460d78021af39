/*
 * Handles the bound-card lookup response for LoanWayActivity. The JSON envelope is parsed with
 * Gson, its data field is decrypted by the activity, and the plain text is parsed again into a
 * BeiYinInfoBean. The inner code then picks a message for the activity's handler, which does the
 * UI work. A parse or decrypt failure hides loading and shows a toast instead.
 */
package com.evvotro.xzqb.loan;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.BeiYinInfoBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class BankCardInfoListener implements Response.Listener<JSONObject> {

	final LoanWayActivity activity;

	BankCardInfoListener(LoanWayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		parseBankCardInfo(response);

	}

	public void parseBankCardInfo(JSONObject json) {
		BeiYinInfoBean target;
		try {
			Gson gson = new Gson();
			TotalBean bean = gson.fromJson(json.toString(),
					TotalBean.class);
			String data = activity.decryptCode(bean.data);
			LogUtil.d("LoanWayActivity",
					" 北银极速带贷款申请查询绑卡信息-> " + data.toString());
			target = gson.fromJson(data.toString(), BeiYinInfoBean.class);
			if (target == null) {
				activity.hideLoading();
				LogUtil.i("LoanWayActivity", "返回数据为空");
			} else {
				Message msg;
				// Code "0000" sends only the card data as what 5, which LoanWayHandler uses to
				// fill and lock the form; loading is hidden there, not here.
				if (target.data.code
						.equals("0000")) {
					BeiYinInfoBean.Data data2 = target.data;
					msg = Message.obtain();
					msg.obj = data2;
					msg.what = 5;
				} else if (target.data.code
						.equals("0001")) {
					// On "0001" the form is unlocked for manual entry and applyType becomes 1
					// before what 777 is sent.
					activity.hideLoading();
					activity.applyType = 1;
					activity.setInputsEnabled(true);
					msg = Message.obtain();
					msg.what = 777;
				} else {
					// Any other code sends the server message as what 6, to be toasted.
					activity.hideLoading();
					String mesage = target.data.message;
					msg = Message.obtain();
					msg.obj = mesage;
					msg.what = 6;
				}
				activity.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			// A null target.data also ends here, through the NullPointerException from reading its
			// code.
			activity.hideLoading();
			Toast.makeText(activity, "服务器数据异常",
					Toast.LENGTH_SHORT).show();
			LogUtil.e("Exception", "Gson解析数据时发生异常");
			e.printStackTrace();
		}

	}

}
