/*
 * Applies messages to DepositActivityTwo on the handler's looper, switching on msg.what. 101 is
 * posted by DepositTwoDepositListener on code "0000": it may save the chosen branch location,
 * opens DepositActivityFour with the typed amount, closes the confirm dialog and finishes. 1
 * stores bank-card data and loads its icon, and 1001 and 102 show a toast, with 102 also closing
 * the dialog. 12 clears the saved login and opens LoginActivity. Other values are ignored.
 */
package com.evvotro.xzqb.myassets;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evvotro.xzqb.bean.BankCardInfoBean;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.util.LogUtil;

/**
 * 自定义Handler类，用于处理回调发送过来的消息 *
 */
class DepositTwoHandler extends Handler {

    private final DepositActivityTwo activity;

    DepositTwoHandler(DepositActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String msgContent = null;
        switch (msg.what) {
            case 101:
                // The location fields are saved to "userInfo" only when hasBranchInfo and
                // isCityPicked both hold, and commit writes them synchronously before the next
                // screen opens.
                if (activity.hasBranchInfo && activity.isCityPicked) {
                    SharedPreferences diliverAdressPreferences = activity.getSharedPreferences("userInfo",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor exitEditor = diliverAdressPreferences.edit();
                    exitEditor.putString("provinceName", activity.provinceName);
                    exitEditor.putString("cityName", activity.cityName);
                    exitEditor.putString("cityCode", activity.cityCode);
                    exitEditor.putString("branchBankname", activity.openingBranch);
                    exitEditor.putString("cityId", activity.cityId);
                    exitEditor.putString("provinceCode", activity.provinceCode);
                    exitEditor.commit();
                    LogUtil.i("provinceName", diliverAdressPreferences.getString("provinceName", ""));
                }

                Intent intent = new Intent(activity, DepositActivityFour.class);
                // The amount is read again from the text field rather than from the message, so it
                // is whatever etDepositCount shows when the message is delivered.
                intent.putExtra("depositCount", activity.etDepositCount.getText().toString());
                activity.startActivity(intent);
                // The dialog is dismissed before finish so its window is not left attached to a
                // finishing activity.
                activity.confirmDialog.dismiss();
                activity.finish();
                break;
            case 1001:
                msgContent = (String) msg.obj;
                Toast.makeText(activity.getApplication(), msgContent, Toast.LENGTH_SHORT).show();
                break;
            case 1:
                activity.bankCardData = (BankCardInfoBean.Data) msg.obj;
                if (activity.bankCardData != null) {
                    Glide.with(activity).load(activity.bankCardData.iconUrl).into(activity.boundBackIcon);
                }
                break;
            case 12:
                msgContent = (String) msg.obj;
                SharedPreferences userIdAndGesturePreferences = activity.getApplicationContext().getSharedPreferences("userInfo",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor userLogoutPreferencesEditor = userIdAndGesturePreferences.edit();
                // An empty userId and a false gesturepassword flag are written together and
                // committed before LoginActivity starts; this activity is not finished.
                userLogoutPreferencesEditor.putString("userId", "");
                userLogoutPreferencesEditor.putBoolean("gesturepassword", false);
                userLogoutPreferencesEditor.commit();
                Toast.makeText(activity.getApplicationContext(), msgContent, Toast.LENGTH_SHORT).show();
                Intent repayIntent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                activity.startActivity(repayIntent);
                break;
            case 102:
                msgContent = (String) msg.obj;
                Toast.makeText(activity.getApplicationContext(), msgContent, Toast.LENGTH_SHORT).show();
                activity.confirmDialog.dismiss();
                break;
        }
    }
}
