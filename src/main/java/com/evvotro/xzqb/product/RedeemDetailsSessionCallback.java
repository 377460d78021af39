/*
 * Handles an expired session by clearing the stored session id and gesture-password flag, showing
 * the server message, and opening the login screen.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;

import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.util.ToastUtil;

class RedeemDetailsSessionCallback implements MessageCallback
{
	final RedeemDetailsActivity activity;

	RedeemDetailsSessionCallback(RedeemDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSessionExpired(String message)
	{
		activity.userSession.putString("sessionId", "");
		activity.userSession.putBoolean("gesturepassword", false);
		// The empty-string prefix turns a null message into the text "null".
		ToastUtil.showToast(activity, "" + message);
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}
}
