/*
 * Intercepts navigation in the ad WebView. Links matching a fixed set of the site's action paths
 * are swallowed, the support phone link opens the dialer, and every other URL loads in the WebView
 * as usual.
 */
package com.evvotro.xzqb.splash;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvotro.xzqb.util.LogUtil;

class SplashWebViewClient extends WebViewClient {

	final SplashAdsActivity activity;

	SplashWebViewClient(SplashAdsActivity activity) {
		super();
		this.activity = activity;
	}

	/* 处理当要从一个页面跳转到另一个页面时的事件 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		LogUtil.info("SplashAdsActivity", "超链接地址:" + url);
		// The first seven checks need an exact match; the rest use contains(), so any URL holding
		// those paths matches, for example one with a userId query.
		if ("http://www.wallet.example/registTask".equals(url) // 实名认证
				|| "http://www.wallet.example/OneYuanInvestment".equals(url) // 一元投资
				|| "http://www.wallet.example/regularLoanOne".equals(url)
				|| "http://www.wallet.example/regularLoanTwo".equals(url)
				|| "http://www.wallet.example/goLoginPage".equals(url)
				|| "http://www.wallet.example/oneShoot1k".equals(url)
				|| "http://www.wallet.example/regularLoanThree".equals(url)
				|| url.contains("http://www.wallet.example/inviteFriend?userId")
				|| url.contains("http://www.wallet.example/OneYuanInvestment")
				|| url.contains("http://www.wallet.example/wallet_ios_gohome")
				|| url.contains("http://www.wallet.example/wallet_ios_term")
				|| url.contains("http://www.wallet.example/wallet_ios_current")
				|| url.contains("http://www.wallet.example/wallet_ios_redenvelope")
				|| url.contains("http://www.wallet.example/wallet_ios_experience")
				|| url.contains("http://www.wallet.example/inviteFriend")
				|| url.contains("http://www.wallet.example/wallet_ios_sharewithfriends")
				|| url.contains("http://www.wallet.example/wallet_ios_detail?loanType")
			) {
			// Returning true stops the WebView from loading the link itself; these addresses are
			// not opened at all.
			return true;
		} else if ("tel:400-555-0100".equals(url)) {
			Intent i = new Intent();
			i.setAction(Intent.ACTION_DIAL);
			// ACTION_DIAL only fills in the number in the dialer and needs no call permission;
			// true keeps the WebView from loading the tel: URI.
			i.setData(Uri.parse("tel:400-555-0100"));// 跳转到拨号界面
			this.activity.startActivity(i);
			return true;
		}
		// False lets the WebView load the URL itself.
		return false;
	}

}
