/*
 * Key listener that lets the back key step back through the history of activity.webView.
 */
package com.evvotro.xzqb.loan;

import android.view.KeyEvent;
import android.view.View;

/**
 * @Description:
 * 返回键监听
 * 
 */
class ConfirmationWebBackKeyListener implements View.OnKeyListener {
	final ApprovedConfirmationDetailsAcitivity activity;
	
	ConfirmationWebBackKeyListener(ApprovedConfirmationDetailsAcitivity acitivity){
		this.activity=acitivity;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && activity.webView.canGoBack()) {
			activity.webView.goBack();
			handled = true;
		}
		// Returning false for other keys, or when the page has no history, leaves the event to
		// default handling.
		return handled;
	
	}
}
