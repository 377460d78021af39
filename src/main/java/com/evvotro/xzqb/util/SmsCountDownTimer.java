/*
 * Drives the verification-code button through a countdown: each tick disables it and shows whole
 * seconds left in grey, and the finish restores the red request state and makes it clickable
 * again.
 */
package com.evvotro.xzqb.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

import com.evvotro.xzqb.R;

/**
 * 发送短信倒计时的button
 */
public class SmsCountDownTimer extends CountDownTimer {

    public Button button;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, Button sendMsgButton) {
        super(millisInFuture, countDownInterval);
        button = sendMsgButton;
    }

    @Override
    public void onFinish() {
        button.setBackgroundResource(R.drawable.bg_xinshoubiao_hot);
        button.setTextColor(Color.rgb(200, 0, 0));
        button.setText("获取验证码");
        button.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        button.setBackgroundResource(R.drawable.verify_white);
        // Integer division drops the fraction, e.g. 59400 ms shows 59秒.
        button.setText((millisUntilFinished / 1000) + "秒");
        button.setTextColor(Color.rgb(203, 203, 203));
    }
}
