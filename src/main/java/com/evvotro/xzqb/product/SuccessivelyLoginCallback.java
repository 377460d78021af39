/*
 * When the session expires on the successive-detail screen, blanks the saved user and session ids,
 * clears the gesture-password flag, toasts the message and opens LoginActivity.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;

import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.util.ToastUtil;

class SuccessivelyLoginCallback implements MessageCallback {
    final BuySuccessivelyLitreDetails activity;

    SuccessivelyLoginCallback(BuySuccessivelyLitreDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onSessionExpired(String msg) {
        activity.sessionManager.putString("userId", "");
        activity.sessionManager.putString("sessionId", "");
        activity.sessionManager.putBoolean("gesturepassword", false);
        ToastUtil.showToast(activity, "" + msg);
        Intent i = new Intent(activity, LoginActivity.class);
        activity.startActivity(i);
    }
}
