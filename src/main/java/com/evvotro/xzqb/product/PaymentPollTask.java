/*
 * One-shot timer task that runs after the payment-success delay and ends by calling purchaseDemand
 * on the activity. It reads the first stored card number from the "userInfo" preferences, which is
 * the index-0 key that UserInfoResponseListener writes.
 */
package com.evvotro.xzqb.product;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evvotro.xzqb.util.LogUtil;

import java.util.TimerTask;

class PaymentPollTask extends TimerTask {
    final PaymentResultHandler handler;

    PaymentPollTask(PaymentResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        LogUtil.error("BuyActivityHuoQiBao", "已经等待等待5秒了");
        SharedPreferences sp = handler.activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String bankNo = sp.getString("bankCardNumber0", "");
        // 本地没有银行卡时先查询绑卡信息
        if (TextUtils.isEmpty(bankNo)) {
            LogUtil.error("BuyActivityHuoQiBao", "本地银行卡为空,则去绑卡");
            // Both branches end in purchaseDemand. Only the branch with a stored card hides
            // loading, and this branch calls queryCardInfo first.
            handler.activity.queryCardInfo();
            handler.activity.purchaseDemand();
        } else {
            handler.activity.hideLoading();
            handler.activity.purchaseDemand();
        }
    }

}
