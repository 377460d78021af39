/*
 * When the session expires on the regular-detail screen, blanks the saved user and session ids,
 * clears the gesture-password flag, toasts the message and opens LoginActivity. The detail screen
 * is not finished, so it stays beneath the login screen.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;

import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.util.ToastUtil;

class RegularSessionExpiredHandler implements MessageCallback {
    final BuyRegularDetails activity;

    RegularSessionExpiredHandler(BuyRegularDetails activity) {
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
