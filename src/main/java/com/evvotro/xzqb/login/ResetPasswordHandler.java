/*
 * Turns the integer codes posted by the reset password listeners into UI actions on the activity,
 * running on the looper of the thread that created it. Code 0 stores the received verification
 * code and starts a resend countdown. Codes 1 and 3 show a server message as a toast. Code 2
 * confirms success, logs in with the new password and closes the screen.
 */
package com.evvotro.xzqb.login;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvotro.xzqb.util.LogUtil;

/**
 * Handler for reset password operations.
 */
class ResetPasswordHandler extends Handler {
    final ReSetPassword activity;

    ResetPasswordHandler(ReSetPassword activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.expectedCode = (String) msg.obj;
                // The countdown runs for 60000 ms in 1000 ms ticks, about 60 ticks, on the send
                // code button.
                activity.new CodeCountdownTimer(60000L, 1000L, activity.sendCodeButton).start();
                LogUtil.info(ReSetPassword.TAG, "验证码已获取");
                break;
            case 1:
                String message = (String) msg.obj;
                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                break;
            // Any what value other than 0 to 3 matches no case and is ignored.
            case 2:
                Toast.makeText(activity.getApplicationContext(), "恭喜你,修改成功", Toast.LENGTH_SHORT).show();
                activity.loginWithNewPassword();
                activity.finish();
                break;
            case 3:
                String error = (String) msg.obj;
                Toast.makeText(activity.getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
