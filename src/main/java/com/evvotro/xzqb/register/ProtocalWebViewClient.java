/*
 * Sets ProtocalActivity's title text to the WebView's current page title each time a page finishes
 * loading.
 */
package com.evvotro.xzqb.register;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProtocalWebViewClient extends WebViewClient{
	final ProtocalActivity activity;

	ProtocalWebViewClient(ProtocalActivity activity){
		this.activity=activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
        activity.titleView.setText(view.getTitle());
	}
}
