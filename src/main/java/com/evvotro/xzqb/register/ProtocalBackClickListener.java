/*
 * Back button for the protocol page: it goes back in the WebView history and closes the activity
 * once no earlier page remains.
 */
package com.evvotro.xzqb.register;

import android.view.View;

class ProtocalBackClickListener implements View.OnClickListener {

	final ProtocalActivity ctx;

	ProtocalBackClickListener(ProtocalActivity context) {
		ctx = context;
	}

	@Override
	public void onClick(View v) {

		if (ctx.webView.canGoBack()) {
			ctx.webView.goBack(); // goBack()表示返回WebView的上一页面
		} else {
			ctx.finish();
		}
	}
}
