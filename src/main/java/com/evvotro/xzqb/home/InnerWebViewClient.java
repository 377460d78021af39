/*
 * Keeps link navigation inside the WebView.
 */
package com.evvotro.xzqb.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class InnerWebViewClient extends WebViewClient {
    final MainActivity activity;

    InnerWebViewClient(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        // Loads every URL in the same view; returning true tells the WebView that this code has
        // handled the navigation.
        webview.loadUrl(s);
        return true;
    }
}
