/*
 * Receives payment result strings in msg.obj. For what 1 the string is parsed as JSON and ret_code
 * and ret_msg are read. Code "0000" schedules a BankCardCheckTask to run 5000 ms later on a new
 * Timer stored on the activity. Any other code hides loading and shows an alert with the message
 * and code. Every message, including what 1, is then passed to super.handleMessage.
 */
package com.evvotro.xzqb.product;

import android.os.Handler;
import android.os.Message;

import com.evvotro.xzqb.util.DialogUtil;

import java.util.Timer;

import org.json.JSONObject;

	/**
	* 处理支付结果
	*/
	class PayResultHandler extends Handler
	{
	
		final BuyActivityNew activity;
		PayResultHandler(BuyActivityNew buyActivity){
			activity = buyActivity;
		}
		
	@Override
	public void handleMessage(Message msg)
	{
	
		final String result = (String) msg.obj;

		switch (msg.what)
		{
		case 1:
		{
			JSONObject data = DialogUtil.toJsonObject(result);
			String code = data.optString("ret_code");
			String msghint = data.optString("ret_msg");
			if ("0000".equals(code))
			{
				com.evvotro.xzqb.util.LogUtil.info("BuyActivityNew", "提示,支付成功，交易状态码：" + code);
				activity.timer = new Timer();
				activity.timerTask = new BankCardCheckTask(this);
				// Each success creates a new Timer and task and replaces the activity's references
				// to the previous ones.
				activity.timer.schedule(activity.timerTask, 5000);

			}
			else
			{
				activity.hideLoading();
				DialogUtil.showDialog(activity, "提示", msghint + "，交易状态码:" + code, android.R.drawable.ic_dialog_alert);
			}

		}
		break;
		}
		super.handleMessage(msg);
	}
}
