/*
 * Handler that turns messages from VerifyCodeResponseListener into actions. Message 3 opens
 * registration, 4 opens the password login screen and 5 toasts a server message. Both navigation
 * cases pass the phone number, trimmed, from phoneEdit. They also set activity.showVerify: true
 * before registration and false before login.
 */
package com.evvotro.xzqb.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvotro.xzqb.register.NextRegisterActivity;
import com.evvotro.xzqb.util.LogUtil;

class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity loginActivity) {
        // The no-argument Handler constructor binds to the looper of the thread that constructs
        // this object, so handleMessage runs on that thread.
        super();
        this.activity = loginActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:// 去注册
                activity.showVerify = true;
                SharedPreferences userPrefs = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor databaseEditor = userPrefs.edit();
                // The isFromMy flag is moved to isFromMyToRegist and cleared. commit writes
                // synchronously, so the register screen started below already sees the new values.
                boolean isFromMy = userPrefs.getBoolean("isFromMy", false);
                if (isFromMy) {
                    LogUtil.debug(activity.tag, "这个是登录注册" + isFromMy);
                    databaseEditor.putBoolean("isFromMyToRegist", true);
                    databaseEditor.putBoolean("isFromMy", false);
                    databaseEditor.commit();
                }
                Intent intent = new Intent(activity,
                        NextRegisterActivity.class);
                intent.putExtra("phoneNo", activity.phoneEdit.getNonSeparatorText().trim());
                activity.startActivity(intent);
                break;
            case 4:// 登录
                activity.showVerify = false;
                Intent intent2 = new Intent(activity,
                        NextLoginActivity.class);
                intent2.putExtra("phoneNo", activity.phoneEdit.getNonSeparatorText().trim());
                intent2.putExtra("UnlockGesturePasswordActivity", activity.fromUnlock);
                intent2.putExtra("isFromMainActivity", activity.fromMain);
                activity.startActivity(intent2);
                break;
            // msg.obj must be a String; VerifyCodeResponseListener puts the server's message
            // there.
            case 5:
                String token5 = (String) msg.obj;
                Toast.makeText(activity.getApplicationContext(), token5, Toast.LENGTH_LONG)
                        .show();
                break;

            default:
                break;
        }
    }
}
