/*
 * Validates the LoginActivity form when the next button is clicked and, if it passes, calls
 * activity.checkPhone with the phone text. The phone must be exactly 11 characters long. The
 * captcha is checked only while verifyLayout is visible.
 */
package com.evvotro.xzqb.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class NextStepClickListener implements View.OnClickListener {
    final LoginActivity activity;

    NextStepClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        String inputedPhone = activity.phoneEdit.getNonSeparatorText();
        String inputedVerifyCode = activity.verifyCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(inputedPhone)) {
            Toast.makeText(activity.getApplication(), "请输入您的手机号", Toast.LENGTH_LONG)
                    .show();
            return;

        } else if (inputedPhone.length() < 11 || inputedPhone.length() > 11) {
            // Reached for any length other than 11; a 10- or 12-character number gets the same
            // message.
            Toast.makeText(activity.getApplication(), "请输入11位手机号码",
                    Toast.LENGTH_LONG).show();
            return;

        } else {
            if (activity.verifyLayout.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(inputedVerifyCode)) {
                    Toast.makeText(activity.getApplication(), "请输入验证码",
                            Toast.LENGTH_LONG).show();
                    return;
                } else if (inputedVerifyCode.length() < 4) {
                    // Reached only for codes shorter than 4 characters; longer codes go on to the
                    // token comparison.
                    Toast.makeText(activity.getApplication(), "验证码长度为4位", Toast.LENGTH_LONG).show();
                    return;
                } else if (!activity.verifyCodeToken.equalsIgnoreCase(inputedVerifyCode)) {
                    // Reached when the code differs from verifyCodeToken ignoring case; "ab3d"
                    // would match a token "AB3D".
                    Toast.makeText(activity.getApplication(), "请输入正确的验证码", Toast.LENGTH_LONG)
                            .show();
                    return;
                } else if (activity.verifyCodeToken.equalsIgnoreCase(inputedVerifyCode)) {
                    activity.checkPhone(inputedPhone);

                }
            } else {
                activity.checkPhone(inputedPhone);
            }

        }
    }
}
