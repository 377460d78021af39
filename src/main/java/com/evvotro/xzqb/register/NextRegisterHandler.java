/*
 * Turns result codes posted by the network listeners into UI actions on the looper of the thread
 * that created the handler. Code 0 stores the returned value and starts the resend countdown,
 * codes 1 and 3 show the server's error text, and code 2 logs the user in.
 */
package com.evvotro.xzqb.register;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvotro.xzqb.util.LogUtil;

class NextRegisterHandler extends Handler {
	final NextRegisterActivity activity;
	
	NextRegisterHandler(NextRegisterActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0://获取验证码成功
				String value = (String) msg.obj;
				// voiceRequested picks the wording for a voice call versus a text message; both
				// toasts stay up for 3000 ms.
				if(activity.voiceRequested){
					NextRegisterActivity.showTimedToast(activity,"语音验证码会通过电话告知，请您注意接听",3000);//调用封装好的代码，显示不影响操作的toast
				}else {
					NextRegisterActivity.showTimedToast(activity,"验证码已发出，请注意查收",3000);//调用封装好的代码，显示不影响操作的toast
				}
				activity.extraValue = value;
				// 60000 ms at 1000 ms ticks gives a 60-step countdown on the verify button.
				activity.new VerifyCountDownTimer(60000, 1000, activity.verifyButton).start();//启动验证码倒计时
				LogUtil.info("验证码", "验证码已获取");
				break;
			case 1://获取验证码异常
				String errorMes = (String) msg.obj;
				Toast.makeText(activity.getApplicationContext(), errorMes, Toast.LENGTH_LONG).show();
				break;
			case 2://完成登录
				activity.login();
				break;
			case 3://注册异常
				String errorMes2 = (String) msg.obj;
				Toast.makeText(activity.getApplicationContext(), errorMes2, Toast.LENGTH_LONG).show();
				break;
			default:
				break;
		}
	}
}
