/*
 * Applies the outcome that PersonalDetailsResponseListener queues through details.handler. what 0
 * wipes the stored session, bank cards, gesture flag and profile fields, then opens MainActivity.
 * what 1 only shows the server message. what 2 clears the user id and gesture flag, shows the
 * message and opens LoginActivity. For what 1 and 2, msg.obj must be a String.
 */
package com.evvotro.xzqb.more;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.util.ToastUtil;

/**
 * 个人详情页Handler
 */
class PersonalDetailsHandler extends Handler {

    final PersonalDetails details;

    PersonalDetailsHandler(PersonalDetails details) {
        this.details = details;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                SharedPreferences sharedPreferences = details.userPreferences.getPrefs();
                // banks holds the count of saved cards. For example, banks 2 clears
                // bankCardNumber0 and 1 and bankOfDeposit0 and 1, then resets banks to 0.
                int i1 = sharedPreferences.getInt("banks", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // bankCardNumber0 is cleared even when banks is 0.
                editor.putString("bankCardNumber0", "");
                if (i1 != 0) {
                    editor.putInt("banks", 0);
                    for (int i = 0; i < i1; i++) {
                        // 将user下保存的银行卡号和开户银行清空
                        editor.putString("bankCardNumber" + i, "");
                        editor.putString("bankOfDeposit" + i, "");
                    }
                }
                editor.putString("userId", "");
                editor.putString("idCardNo", "");
                editor.putString("realName", "");
                editor.putString("sessionId", "");
                editor.putString("username", "");
                editor.putBoolean("gesturepassword", false);
                editor.putString("lastMessageId", "0");
                editor.putString("noticeTime", "");
                editor.putString("noticeState", "");
                editor.putString("versionNum", "");
                editor.putString("headInfoDic", "");
                editor.putString("headImage", "0");
                editor.putString("headImageType", "system");
                // commit writes synchronously, so every cleared value is stored before
                // MainActivity is started.
                editor.commit();
                ToastUtil.showToast(details.context, "退出成功");
                Intent startMain = new Intent(details.context,
                        MainActivity.class);
                details.startActivity(startMain);
                break;
            case 1:
                // A non-String obj would throw ClassCastException here.
                String error_message = (String) msg.obj;
                ToastUtil.showToast(details.context, error_message);
                break;
            case 2:
                String error_message2 = (String) msg.obj;
                SharedPreferences sharedPreferences2 = details.userPreferences
                        .getPrefs();
                // Reuses the editor variable declared in case 0. Only userId and the gesture flag
                // are cleared, so the other profile fields stay stored.
                editor = sharedPreferences2.edit();
                editor.putString("userId", "");
                editor.putBoolean("gesturepassword", false);
                editor.commit();
                ToastUtil.showToast(details.context, error_message2);
                Intent i2 = new Intent(details.context ,	LoginActivity.class);
                details.startActivity(i2);

                break;

        }
    }
}
