/*
 * Lets the WebView load every link itself, because the URL callback always returns false; the
 * activity reference is only stored.
 */
package com.evvotro.xzqb.register;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DebtProtocalBlankWebViewClientAlt extends WebViewClient {
	final DebtProtocalActivity activity;

	DebtProtocalBlankWebViewClientAlt(DebtProtocalActivity activity) {
		this.activity = activity;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}
}
