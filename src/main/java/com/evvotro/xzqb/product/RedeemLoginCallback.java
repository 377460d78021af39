/*
 * When the session expires during the redemption-day request, blanks the stored user and session
 * ids, turns the gesture-password flag off, shows the server message and opens LoginActivity.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;

import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.util.ToastUtil;

class RedeemLoginCallback implements MessageCallback {
    final EarlyRedeemClickListener parent;

    RedeemLoginCallback(EarlyRedeemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSessionExpired(String msg) {
        parent.binder.activity.sessionManager.putString("userId", "");
        parent.binder.activity.sessionManager.putString("sessionId", "");
        parent.binder.activity.sessionManager.putBoolean("gesturepassword", false);
        // Prefixing "" turns a null message into the text "null" rather than passing null on.
        ToastUtil.showToast(parent.binder.activity, "" + msg);
        Intent i = new Intent(parent.binder.activity, LoginActivity.class);
        parent.binder.activity.startActivity(i);
    }
}
