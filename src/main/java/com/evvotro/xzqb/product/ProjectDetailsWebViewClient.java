/*
 * WebViewClient for the project details screen that loads each clicked link inside the same
 * WebView. Returning true marks the navigation handled.
 */
package com.evvotro.xzqb.product;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProjectDetailsWebViewClient extends WebViewClient {
    final ProjectDetailsActivity activity;

    ProjectDetailsWebViewClient(ProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 使用自身的WebView组件来响应Url的加载
        view.loadUrl(url);
        return true;
    }
}
