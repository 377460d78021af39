/*
 * Handler for the verification-code screen. Message 0 stores the returned code in sentCode and
 * starts the 60-second resend countdown, and message 1 shows the error text; any other code is
 * ignored.
 */
package com.evvotro.xzqb.register;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvotro.xzqb.util.LogUtil;

class RegistrationCodeHandler extends Handler {
	final RegistrationVerificationCode activity;

	RegistrationCodeHandler(RegistrationVerificationCode activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0://获取验证码成功
				String value = (String) msg.obj;
				// Only a voice request gets the 3000 ms notice; a text-message request shows none
				// here.
				if (activity.voiceRequested) {
					RegistrationVerificationCode.runOnActivityThread(activity, "语音验证码会通过电话告知，请您注意接听", 3000);
				}
				activity.sentCode = value;
				activity.new VerifyCodeCountDownTimer(60000, 1000, activity.verifyButton).start();//启动验证码倒计时
				LogUtil.info("验证码", "验证码已获取");
				break;
			case 1://获取验证码异常
				String errorMes = (String) msg.obj;
				Toast.makeText(activity.getApplicationContext(), errorMes, Toast.LENGTH_LONG).show();
				break;
		}
	}
}
