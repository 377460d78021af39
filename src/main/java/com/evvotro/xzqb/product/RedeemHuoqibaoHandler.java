/*
 * Handles results posted by the response listener. What 0 means the redemption succeeded, so it
 * shows a success toast and closes the screen. What 1 carries the server's failure message as a
 * String in obj and shows it. Other codes are ignored.
 */
package com.evvotro.xzqb.product;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvotro.xzqb.util.ToastUtil;

class RedeemHuoqibaoHandler extends Handler
{
	final RedeemHuoqibaoActivity activity;

	RedeemHuoqibaoHandler(RedeemHuoqibaoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			case 0:
				// 交易成功
				ToastUtil.showToast(activity, "恭喜你取出成功");
				activity.finish();
				break;
			case 1:
				/**
				 * 后台返回失败，Toast提示失败原因
				 */
				String msgStr = (String) msg.obj;
				Toast.makeText(activity.getApplicationContext(), msgStr, Toast.LENGTH_LONG).show();
				break;
			default:
				break;
		}
	}
}
