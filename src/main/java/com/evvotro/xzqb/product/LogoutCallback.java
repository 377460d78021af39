/*
 * Handles an expired session for BuyCurrentDetails. It blanks the stored userId and sessionId,
 * turns off gesturepassword, toasts the given code and opens LoginActivity.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;

import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.util.ToastUtil;

class LogoutCallback implements MessageCallback{

	final BuyCurrentDetails details;
	
	LogoutCallback(BuyCurrentDetails details){
		this.details = details;
	}
	
	@Override
	public void onSessionExpired(String errorCode) {
		details.accountManager.putString("userId", "");
		details.accountManager.putString("sessionId", "");
		details.accountManager.putBoolean("gesturepassword", false);
		// Concatenating with "" turns a null code into the text "null" instead of failing.
		ToastUtil.showToast(details, errorCode + "");
		Intent intent = new Intent(details,
                LoginActivity.class);
        details.startActivity(intent);
	}

}
