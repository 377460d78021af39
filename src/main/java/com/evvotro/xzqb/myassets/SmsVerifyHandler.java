/*
 * One handler serves both steps on EarlyRedemptionSmsVerify. what 1 and 2 come from
 * SmsCodeResponseListener, and what 3 and 4 come from SmsVerifyResponseListener, so both listeners
 * must keep to these numbers.
 */
package com.evvotro.xzqb.myassets;

import android.os.Handler;
import android.os.Message;

import com.evvotro.xzqb.util.SmsCountDownTimer;
import com.evvotro.xzqb.util.ToastUtil;

/**
 * 短信handler
 */
class SmsVerifyHandler extends Handler {

    final EarlyRedemptionSmsVerify activity;

    SmsVerifyHandler(EarlyRedemptionSmsVerify activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 获取手机验证码成功
            case 1:
                // Starts a new 60-second countdown on getCodeButton that ticks once a second, then
                // stores the received code in activity.verifyCode.
                new SmsCountDownTimer(60000L, 1000L, activity.getCodeButton).start();
                activity.verifyCode = (String) msg.obj;
                break;
            // 获取手机验证码失败
            case 2:
                ToastUtil.showToast(activity.context, "" + msg.obj.toString());
                break;
            // 赎回成功
            case 3:
                activity.showDoubleDialog(activity.context, false, "", "赎回申请成功");
                break;
            // 赎回失败
            case 4:
                ToastUtil.showToast(activity.context, "" + msg.obj.toString());
                break;
            default:
                break;
        }
    }
}
