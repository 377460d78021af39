/*
 * Refreshes the login captcha on click: it asks the CaptchaManager singleton for a new bitmap and
 * shows it as the background of verifyImage. It then stores the manager's current code in
 * verifyCodeToken, which NextStepClickListener compares with the typed code.
 */
package com.evvotro.xzqb.login;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.evvotro.xzqb.view.CaptchaManager;

class LoginCaptchaClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginCaptchaClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        Bitmap localBitmap = CaptchaManager.getInstance().createBitmap();
        BitmapDrawable localBitmapDrawable = new BitmapDrawable(localBitmap);
        activity.verifyImage.setBackground(localBitmapDrawable);
        activity.verifyCodeToken = CaptchaManager.getInstance().getCode();
    }
}
