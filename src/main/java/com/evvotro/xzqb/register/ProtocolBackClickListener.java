/*
 * Back button for the second protocol page: it goes back in its WebView history, or closes that
 * activity when none remains.
 */
package com.evvotro.xzqb.register;

import android.view.View;

class ProtocolBackClickListener implements View.OnClickListener {

	final OlsProtocalActivity ctx;

	ProtocolBackClickListener(OlsProtocalActivity context) {
		ctx = context;
	}

	@Override
	public void onClick(View v) {

		if (ctx.webView.canGoBack()) {
			ctx.webView.goBack(); 
		} else {
			ctx.finish();
		}
	}
}
