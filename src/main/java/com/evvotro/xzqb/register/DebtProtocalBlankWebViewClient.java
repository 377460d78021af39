/*
 * Keeps every link navigation inside the WebView: the URL callback never intercepts a load, and
 * the stored activity is not read here.
 */
package com.evvotro.xzqb.register;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DebtProtocalBlankWebViewClient extends WebViewClient {
	final DebtProtocalActivity activity;

	DebtProtocalBlankWebViewClient(DebtProtocalActivity activity) {
		this.activity = activity;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}
}
