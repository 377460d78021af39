/*
 * WebViewClient for the project details screen that reloads clicked URLs in the view that was
 * clicked. Returning true tells the WebView the navigation is handled.
 */
package com.evvotro.xzqb.product;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProjectDetailsWebViewClient3 extends WebViewClient {
    final ProjectDetailsActivity activity;

    ProjectDetailsWebViewClient3(ProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 使用自身的WebView组件来响应Url的加载
        view.loadUrl(url);
        return true;
    }
}
