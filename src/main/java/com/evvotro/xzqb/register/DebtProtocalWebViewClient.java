/*
 * Decides which link taps in the protocol page's WebView may load. A fixed set of in-app
 * navigation URLs is swallowed, one support phone link opens the dialer, and everything else loads
 * in place. Each URL is logged first.
 */
package com.evvotro.xzqb.register;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvotro.xzqb.util.LogUtil;

class DebtProtocalWebViewClient extends WebViewClient {
	final DebtProtocalActivity activity;

	DebtProtocalWebViewClient(DebtProtocalActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returning true cancels the WebView's own load, and false lets it navigate. The first seven
	 * checks need an exact match, while the rest match as substrings, so an inviteFriend link
	 * carrying any query still hits the contains test.
	 */
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		LogUtil.info("DebtProtocalActivity", "超链接地址:" + url);
		// 应用内跳转链接不在本页面加载
		if ("http://www.lender.example/registTask".equals(url)
				|| "http://www.lender.example/OneYuanInvestment".equals(url)
				|| "http://www.lender.example/regularLoanOne".equals(url)
				|| "http://www.lender.example/regularLoanTwo".equals(url)
				|| "http://www.lender.example/goLoginPage".equals(url)
				|| "http://www.lender.example/oneShoot1k".equals(url)
				|| "http://www.lender.example/regularLoanThree".equals(url)
				|| url.contains("http://www.lender.example/inviteFriend?userId")
				|| url.contains("http://www.lender.example/OneYuanInvestment")
                || url.contains("http://www.lender.example/app_ios_gohome")
                || url.contains("http://www.lender.example/app_ios_term")
				|| url.contains("http://www.lender.example/app_ios_current")
				|| url.contains("http://www.lender.example/app_ios_redenvelope")
				|| url.contains("http://www.lender.example/app_ios_experience")
				|| url.contains("http://www.lender.example/inviteFriend")
                || url.contains("http://www.lender.example/app_ios_sharewithfriends")
				|| url.contains("http://www.lender.example/app_ios_detail?loanType")) {
			return true;
		}
		// Only this exact tel: URL reaches the dialer; any other tel: link falls through to return
		// false.
		if ("tel:400-555-0100".equals(url)) {
			Intent phoneIntent = new Intent();
			// ACTION_DIAL puts the number into the dialer without placing the call.
			phoneIntent.setAction(Intent.ACTION_DIAL);
			phoneIntent.setData(Uri.parse(url));
			activity.startActivity(phoneIntent);
			return true;
		}
		return false;
	}
}
