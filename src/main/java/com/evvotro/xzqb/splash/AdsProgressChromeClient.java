/*
 * Mirrors WebView load progress onto the SplashAdsActivity progress bar. The bar is hidden at 100
 * and shown again when a later load reports a lower value.
 */
package com.evvotro.xzqb.splash;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AdsProgressChromeClient extends WebChromeClient {
    final SplashAdsActivity activity;

    AdsProgressChromeClient(SplashAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);
        } else {
            // 8 is the value of View.GONE, so the bar is made visible again only after an earlier
            // completed load hid it.
            if (8 == this.activity.progressBar.getVisibility()) {
                this.activity.progressBar.setVisibility(View.VISIBLE);
            }
            this.activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
