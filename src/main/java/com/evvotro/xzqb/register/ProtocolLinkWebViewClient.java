/*
 * Decides which links clicked in the second protocol page the WebView must not load. Addresses
 * from a fixed list of app pages are swallowed. tel: links are handed to the system through a view
 * intent, and every other link is left for the WebView to load.
 */
package com.evvotro.xzqb.register;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvotro.xzqb.util.LogUtil;

class ProtocolLinkWebViewClient extends WebViewClient {
	final OlsProtocalActivity ctx;

	ProtocolLinkWebViewClient(OlsProtocalActivity context) {
		ctx = context;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean inside = false;

		LogUtil.i("ProtocalActivity", "超链接地址:" + url);

		// Seven addresses must match exactly, while the contains checks also catch addresses with
		// query strings, such as an invite address carrying a userId; any match returns true, so
		// the WebView does not navigate.
		if ("http://www.appsite.example/registTask".equals(url)
				|| "http://www.appsite.example/OneYuanInvestment".equals(url)
				|| "http://www.appsite.example/regularLoanOne".equals(url)
				|| "http://www.appsite.example/regularLoanTwo".equals(url)
				|| "http://www.appsite.example/goLoginPage".equals(url)
				|| "http://www.appsite.example/oneShoot1k".equals(url)
				|| "http://www.appsite.example/regularLoanThree".equals(url)
				|| url.contains("http://www.appsite.example/inviteFriend?userId")
				|| url.contains("http://www.appsite.example/OneYuanInvestment")
				|| url.contains("http://www.appsite.example/appsite_ios_gohome")
				|| url.contains("http://www.appsite.example/appsite_ios_term")
				|| url.contains("http://www.appsite.example/appsite_ios_current")
				|| url.contains("http://www.appsite.example/appsite_ios_redenvelope")
				|| url.contains("http://www.appsite.example/appsite_ios_experience")
				|| url.contains("http://www.appsite.example/inviteFriend")
				|| url.contains("http://www.appsite.example/appsite_ios_sharewithfriends")
				|| url.contains("http://www.appsite.example/appsite_ios_detail?loanType")) {

			inside = true;
		} else {

			// A tel: link opens an outside activity, and returning true stops the WebView from
			// trying to load the number.
			if (url.startsWith("tel:")) {
				Intent intent = new Intent("android.intent.action.VIEW",
						Uri.parse(url));
				ctx.startActivity(intent);
				inside = true;
			}
		}
		return inside;
	}
}
