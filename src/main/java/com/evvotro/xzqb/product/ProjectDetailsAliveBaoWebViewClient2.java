/*
 * WebViewClient for the alive-bao details screen that keeps link clicks in the same WebView.
 * Returning true after loadUrl tells the WebView the navigation is already handled.
 */
package com.evvotro.xzqb.product;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProjectDetailsAliveBaoWebViewClient2 extends WebViewClient {
    final ProjectDetailsAliveBaoAndAliveActivity activity;

    ProjectDetailsAliveBaoWebViewClient2(ProjectDetailsAliveBaoAndAliveActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 使用自身的WebView组件来响应Url的加载
        view.loadUrl(url);
        return true;
    }
}
