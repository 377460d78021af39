/*
 * Routes a tap on the recharge button to one of three screens, based on the saved user profile. It
 * opens real-name verification when no real name is stored, card binding when no first card number
 * is stored, and otherwise the recharge screen.
 */
package com.evvotro.xzqb.more;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evvotro.xzqb.myassets.BindBankCardActivityNew;
import com.evvotro.xzqb.myassets.ReChargeActivity;

/**
 * 充值按钮（跳转到充值界面）的监听
 */
class BankCardRechargeListener implements View.OnClickListener {
    private final BoundBankManger activity;

    BankCardRechargeListener(BoundBankManger activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 点击 充值按钮，跳转到 对应的页面。充值 or 认证
        SharedPreferences sps = activity.getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);
        String userName = activity.getStringFormSP(sps,"realName");
        // Only the first card, key suffix 0, is checked; a missing key reads as an empty string.
        String bankCardNumber = sps.getString("bankCardNumber0", "");
        // The order matters: real-name status is tested before the card, so a user lacking both is
        // sent to verification first.
        if (TextUtils.isEmpty(userName)) {// 没实名认证
            Toast.makeText(activity, "请先实名认证", Toast.LENGTH_SHORT)
                    .show();
            Intent intent = new Intent(activity,
                    RealNameVerifyActivity.class);
            activity.startActivity(intent);
        } else if (TextUtils.isEmpty(bankCardNumber)) {// 实名了，但是没绑定银行卡

            Intent intent = new Intent(activity,
                    BindBankCardActivityNew.class);
            activity.startActivity(intent);
        } else {// 实名了而且绑定了银行卡，跳转到指定的充值界面
            Intent intent = new Intent(activity,
                    ReChargeActivity.class);
            activity.startActivity(intent);
        }
    }
}
