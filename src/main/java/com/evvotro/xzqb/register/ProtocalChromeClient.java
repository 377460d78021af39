/*
 * Drives ProtocalActivity's progress bar and title from WebView callbacks. Progress below 100
 * shows the bar and sets its value, 100 hides it, and each received page title replaces the title
 * text.
 */
package com.evvotro.xzqb.register;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 监听webview加载进度和标题
 */
class ProtocalChromeClient extends WebChromeClient {
	final ProtocalActivity activity;

	ProtocalChromeClient(ProtocalActivity activity){
		this.activity=activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {

			activity.progressBar.setVisibility(View.GONE);

		} else {

			// Shows the bar again when a new load starts after an earlier one reached 100 and hid
			// it.
			if (View.GONE == activity.progressBar.getVisibility()) {
				activity.progressBar.setVisibility(View.VISIBLE);
			}
			activity.progressBar.setProgress(newProgress);

		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);

		activity.titleView.setText(title);
	}


}
