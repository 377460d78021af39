/*
 * Mirrors page load progress in the activity's progress bar: the bar is shown and updated while
 * loading and hidden at 100.
 */
package com.evvotro.xzqb.register;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProtocolWebChromeClient extends WebChromeClient {

	final OlsProtocalActivity ctx;

	ProtocolWebChromeClient(OlsProtocalActivity context) {
		ctx = context;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {

		if (newProgress == 100) {

			ctx.progressBar.setVisibility(View.GONE);

		} else {
			// Showing the bar again lets a later load reuse it after an earlier load hid it.
			if (View.GONE == ctx.progressBar.getVisibility()) {
				ctx.progressBar.setVisibility(View.VISIBLE);
			}
			ctx.progressBar.setProgress(newProgress);// 设置进度值
		}

		super.onProgressChanged(view, newProgress);
	}
}
