/*
 * Returning false for every link lets the second protocol page's WebView load each clicked address
 * itself.
 */
package com.evvotro.xzqb.register;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProtocolWebViewClient extends WebViewClient {

	final OlsProtocalActivity ctx;

	ProtocolWebViewClient(OlsProtocalActivity context) {
		ctx = context;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}
}
