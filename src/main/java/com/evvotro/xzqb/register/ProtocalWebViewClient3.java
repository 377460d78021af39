/*
 * Returning false for every link makes the protocol page's WebView load each clicked address
 * itself.
 */
package com.evvotro.xzqb.register;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProtocalWebViewClient3 extends WebViewClient {

	final ProtocalActivity ctx;

	ProtocalWebViewClient3(ProtocalActivity context) {
		ctx = context;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}
}
