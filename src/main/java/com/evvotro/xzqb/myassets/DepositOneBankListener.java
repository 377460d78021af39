/*
 * Turns the server's bank-card reply for DepositActivityOne into a handler message. onResponse
 * casts the Volley result to JSONObject and passes it to parseBankCardResponse. That method reads
 * the outer TotalBean, has the activity decrypt its data field, and parses the plaintext as
 * BankCardInfoBean. The result goes to the activity's handler as what 1 with the card data or what
 * 1001 with ret_msg, and every path hides the loading helper.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.BankCardInfoBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

import org.json.JSONObject;

/**
 * 银行卡响应回调接口
 */
class DepositOneBankListener implements Response.Listener {

	private final DepositActivityOne activity;

	DepositOneBankListener(DepositActivityOne activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {

		JSONObject jsonResponse = (JSONObject) response;
		parseBankCardResponse(jsonResponse);
	}

	/**
	 * 解析银行卡信息返回结果
	 */
	public void parseBankCardResponse(JSONObject response) {

		try {
			Gson gson = new Gson();
			TotalBean totalResponse = gson.fromJson(response.toString(), TotalBean.class);
			// If decryptCode returns null, content.toString() throws and control lands in the
			// catch block.
			String content = activity.decryptCode(totalResponse.data);

			LogUtil.i("SYSTEMOUT", "银行卡bean"+ content.toString());

			BankCardInfoBean bankCardResponse = gson.fromJson(content, BankCardInfoBean.class);
			Message msg;
			// Gson returns null for an empty decrypted string, so that case only logs and hides
			// loading, with no message sent.
			if (bankCardResponse==null) {
				LogUtil.i("DepositActivityOne", "返回数据为空");
				// 隐藏加载属性结构
				activity.loadingHelper.hide();


			} else {
				// A null data object or null code throws here and is handled by the catch block,
				// not by the else branch.
				if (bankCardResponse.data.code.equals("0000")) {
					// obtainMessage binds the message to this handler, while Message.obtain below
					// leaves the target unset for sendMessage to fill in.
					msg = activity.handler.obtainMessage();
					msg.what = 1;
					msg.obj = bankCardResponse.data;
				}
				else
				{
					msg = Message.obtain();
					msg.obj = bankCardResponse.data.ret_msg;
					msg.what= 1001;
				}
				activity.handler.sendMessage(msg);
				// 隐藏加载属性结构
				activity.loadingHelper.hide();
			}
		} catch (Exception e) {
			// 隐藏加载属性结构
			activity.loadingHelper.hide();
			LogUtil.i("DepositActivityOne", "removeView");
			ToastUtil.showToast(activity.context, "未请求到数据,请稍后再试");
			LogUtil.e("Exception", "Gson解析数据时发生异常");
			e.printStackTrace();
		}
	}
}
