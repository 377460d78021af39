/*
 * Requests an SMS verification code on click when the phone field is not empty; otherwise it asks
 * the user for a phone number.
 */
package com.evvotro.xzqb.myassets;

import android.text.TextUtils;
import android.view.View;

import com.evvotro.xzqb.util.ToastUtil;

class SendCodeClickListener implements View.OnClickListener {
    final BindBankCardActivityNew activity;
    SendCodeClickListener(BindBankCardActivityNew bbcan){
        activity=bbcan;
    }

    /**
     * 如果手机号不空  则给用户发送验证码
     */
    @Override
    public void onClick(View v) {
        // verifyToken is set from the phone field before the empty check, so it is overwritten
        // even when no request is sent.
        activity.verifyToken = activity.phoneInput.getText().toString();
        if (TextUtils.isEmpty(activity.phoneInput.getText().toString())) {
            ToastUtil.showToast(activity, "请输入手机号码");
        } else {
            activity.getVerificationCode();
        }
    }
}
