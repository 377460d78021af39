/*
 * Mirrors WebView page-load progress onto the activity's progress bar, hiding the bar when a load
 * completes and showing it again when a new load starts.
 */
package com.evvotro.xzqb.register;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DebtProtocalChromeClient extends WebChromeClient {
	final DebtProtocalActivity activity;

	DebtProtocalChromeClient(DebtProtocalActivity activity) {
		this.activity = activity;
	}

	public void onProgressChanged(WebView view, int newProgress) {
        /* 设置进度条的状态 */
		if (newProgress == 100) {
			// gone the progress
			activity.progressBar.setVisibility(View.GONE);
		} else {
			// Shows the bar again after an earlier load hid it, e.g. progress 10 arriving after a
			// previous 100.
			if (View.GONE == activity.progressBar.getVisibility())
				activity.progressBar.setVisibility(View.VISIBLE);
			activity.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
}
