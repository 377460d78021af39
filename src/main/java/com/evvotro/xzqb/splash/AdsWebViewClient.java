/*
 * WebView client for SplashAdsActivity that returns false for every URL, so each navigation loads
 * inside the same WebView.
 */
package com.evvotro.xzqb.splash;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdsWebViewClient extends WebViewClient {
    final SplashAdsActivity activity;

    AdsWebViewClient(SplashAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
