/*
 * Shows a web page passed in by SplashActivity.openAdPage and lets that page drive the app.
 * onCreate reads the "web" and "title" extras, and onStart turns on JavaScript, loads the URL and
 * exposes this activity to scripts under the name "uti". Script calls go to the
 * @JavascriptInterface methods, which check the stored userId in "userInfo" where login matters
 * and then open the login, coupon, invite, loan or main screens. Some of them set static flags on
 * MainActivity or MyCoupons before starting the next screen. Back and goHome always lead to
 * MainActivity.
 */
package com.evvotro.xzqb.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.b.f_2;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.more.InviteSharePopup;
import com.evvotro.xzqb.more.MyCoupons;
import com.evvotro.xzqb.myassets.InviteFriendsActivity;
import com.evvotro.xzqb.product.AliveBaoDetailFragmActivity;
import com.evvotro.xzqb.product.AliveDetialFragmActivity;
import com.evvotro.xzqb.product.TerminalFragmActivity;
import com.evvotro.xzqb.register.NextRegisterActivity;
import com.evvotro.xzqb.util.LogUtil;

/**
 * 广告ACTIVITY
 * */
@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
public class SplashAdsActivity extends BaseActivity {
	// Used only as a field; the log calls below pass the literal class name.
	private static final String TAG = "SplashAdsActivity";
	private WebView webView;
	private TextView titleText;//标题头
	private String title;		//标题头 内容
	private String url;
	ProgressBar progressBar;
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		this.titleText = (TextView) findViewById(R.id.tv_title_text);
		TextView backTextView = (TextView) findViewById(R.id.btn_title_left);
		TextView rightTextView = (TextView) findViewById(R.id.btn_title_right);
		progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		rightTextView.setVisibility(View.INVISIBLE);//右侧的按钮隐藏掉
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); // 输入法不会遮挡界面
		backTextView.setOnClickListener(new AdsCloseClickListener(this));
		Intent intent = getIntent();// 启动当前Activity的Intent
		// A null or empty URL leaves the WebView unloaded, with no JavaScript bridge.
		this.url = intent.getStringExtra("web");// 得到Intent中的网址
		this.title = intent.getStringExtra("title");


		this.webView = (WebView) findViewById(R.id.wv);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// This runs on every onStart, so the page is reloaded without cache each time the activity
		// becomes visible again.
		WebSettings settings = this.webView.getSettings();		// 设置WebView属性，能够执行Javascript脚本
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);		// 设置不用缓存
		this.titleText.setText(this.title);		// 设置首页title的text
		if (!TextUtils.isEmpty(url)&&!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
			// The bridge is registered under "uti"; scripts call the annotated methods of this
			// activity through that name.
			webView.addJavascriptInterface(this, "uti");
		}
		// Each setWebViewClient call replaces the previous client, so SplashWebViewClient, set
		// last, handles navigation. The chrome client is separate and stays set.
		this.webView.setWebViewClient(new AdsWebViewClient(this));

		// 设置Web视图
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new AdsPageWebViewClient(this));

		this.webView.setWebChromeClient(new AdsProgressChromeClient(this));

		this.webView.setWebViewClient(new SplashWebViewClient(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		f_2.b(this);
		f_2.a("SplashAdsActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		f_2.a(this);
		f_2.b("SplashAdsActivity");
	}

	public void startFunction() {
		Toast.makeText(this, "js调用了java函数", Toast.LENGTH_SHORT).show();
	}

	public void startFunction(String title) {
		Toast.makeText(this, title, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 邀请好友
	 */

	@JavascriptInterface
	public void inviteFriend() {
		// Bridge methods are called off the UI thread, so the popup is shown through
		// runOnUiThread. Starting the login activity needs no such hop.
		SharedPreferences sf_params = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		String encryptstuid_grey = sf_params.getString("userId", "");
		if (TextUtils.isEmpty(encryptstuid_grey)) {//未登录
			Intent intent = new Intent(SplashAdsActivity.this,LoginActivity.class);//登录界面
			this.startActivity(intent);
		}else{
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					InviteSharePopup sp = new InviteSharePopup(SplashAdsActivity.this);
					sp.setShareText("邀请好友获得奖励");
					sp.setAnimationStyle(R.style.mypopwindow_anim_style);
					sp.showAtLocation(SplashAdsActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				}
			});
		}
	}

	@JavascriptInterface
	public void inviteFriend(int type) {
		// Same flow as the no-argument version; type is not read here.
		SharedPreferences sf_params = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		String encryptstuid_grey = sf_params.getString("userId", "");
		if (TextUtils.isEmpty(encryptstuid_grey)) {//未登录
			Intent intent = new Intent(SplashAdsActivity.this,LoginActivity.class);//登录界面
			this.startActivity(intent);
		}else{
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					InviteSharePopup sp = new InviteSharePopup(SplashAdsActivity.this);
					sp.setShareText("邀请好友获得奖励");
					sp.setAnimationStyle(R.style.mypopwindow_anim_style);
					sp.showAtLocation(SplashAdsActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				}
			});
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		com.umeng.socialize.sso.z ssoHandler = com.umeng.socialize.controller.a_2.a("com.umeng.share").c().a(requestCode);
		if (ssoHandler != null) {
			ssoHandler.a(requestCode, resultCode, data);
		}
	}

	/**
	 * 广告页面去实名认证
	 */
	@JavascriptInterface
	public void registTask() {
		Intent intent = new Intent(SplashAdsActivity.this,
				NextRegisterActivity.class);
		this.startActivity(intent);
	}

	/**
	 * 广告页面回到首页
	 */
	@JavascriptInterface
	public void turnHome() {
		Intent intent = new Intent(SplashAdsActivity.this, MainActivity.class);
		this.startActivity(intent);
	}

	/**
	 * 广告页面1元投资
	 */
	@JavascriptInterface
	public void OneYuanInvestment(String loanId) {
		Intent intent = new Intent(SplashAdsActivity.this,
				TerminalFragmActivity.class);
		intent.putExtra("loanId",loanId);
		LogUtil.info("SplashAdsActivity", "火爆标传递过去的标id:"+loanId);
		this.startActivity(intent);
	}

	/**
	 * 广告页面到定期
	 */
	@JavascriptInterface
	public void regularLoanOne() {
		Intent intent = new Intent(SplashAdsActivity.this, MainActivity.class);
		// The static flag is set before MainActivity is started. This activity is not finished, so
		// it stays on the back stack.
		MainActivity.toRegularLoan = true;
		SplashAdsActivity.this.startActivity(intent);
	}

	/**
	 * 广告页面到定期
	 */
	@JavascriptInterface
	public void regularLoanTwo() {
		Intent intent = new Intent(SplashAdsActivity.this, MainActivity.class);
		MainActivity.toRegularLoan = true;
		this.startActivity(intent);
	}

	/**
	 * 广告页面到定期
	 */
	@JavascriptInterface
	public void regularLoanThree() {
		Intent intent = new Intent(SplashAdsActivity.this, MainActivity.class);
		MainActivity.toRegularLoan = true;
		this.startActivity(intent);
	}

	/**
	 * 广告页面到定期
	 */
	@JavascriptInterface
	public void oneShoot1k() {
		Intent intent = new Intent(SplashAdsActivity.this, MainActivity.class);
		MainActivity.toRegularLoan = true;
		this.startActivity(intent);
	}

	/**
	 * 广告页面到活期宝页面
	 */
	@JavascriptInterface
	public void turnAliveBao() {
		Intent intent = new Intent(SplashAdsActivity.this, MainActivity.class);
		MainActivity.toAliveBao = true;
		this.startActivity(intent);
	}

	/**
	 * 广告页面到充值
	 */
	@JavascriptInterface
	public void turnRecharge() {
		SharedPreferences sf_param = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// Only the logged-out case starts a screen; with a stored userId nothing happens.
		String encryptUserId = sf_param.getString("userId", "");

		if (TextUtils.isEmpty(encryptUserId)) { //未登陆==》登陆界面
			Intent intent = new Intent(SplashAdsActivity.this,LoginActivity.class);
			this.startActivity(intent);
		}
	}

	/**
	 * 广告页面到现金券红包
	 */
	@JavascriptInterface
	public void turnCouponRedBag() {
		SharedPreferences sf_param = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		String encryptUserId = sf_param.getString("userId", "");
		if (TextUtils.isEmpty(encryptUserId)) { //未登陆==》登陆界面
			Intent intent = new Intent(SplashAdsActivity.this,LoginActivity.class);
			this.startActivity(intent);
		} else {	//已登录==》优惠券界面
			Intent intent = new Intent(SplashAdsActivity.this, MyCoupons.class);
			this.startActivity(intent);
		}
	}

	/**
	 * 广告页面到体验金红包
	 */
	@JavascriptInterface
	public void turnCouponExpMoney() {
		SharedPreferences sf_param = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		String encryptUserId = sf_param.getString("userId", "");
		if (TextUtils.isEmpty(encryptUserId)) {	//未登陆==》登陆界面
			Intent intent = new Intent(SplashAdsActivity.this,LoginActivity.class);
			this.startActivity(intent);
		} else {	//已登录==》优惠券界面--》体验金
			Intent intent = new Intent(SplashAdsActivity.this, MyCoupons.class);
			// The static MyCoupons flag is set before the start, alongside the plain coupon route
			// in turnCouponRedBag.
			MyCoupons.resetPagerOnStart = true;	//体验金
			this.startActivity(intent);
		}
	}

	/**
	 * 广告页面到邀请好友卡片
	 */
	@JavascriptInterface
	public void turnInviteFriends() {
		SharedPreferences sf_param = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		String encryptUserId = sf_param.getString("userId", "");
		if (TextUtils.isEmpty(encryptUserId)) {	//未登录==》登陆界面
			Intent intent = new Intent(SplashAdsActivity.this,LoginActivity.class);
			this.startActivity(intent);
		} else {	//已登录==》邀请好友界面
			Intent intent = new Intent(SplashAdsActivity.this,InviteFriendsActivity.class);
			// finish() is called before startActivity; the start still goes ahead, and this page
			// is not on the back stack under the invite screen.
			this.finish();
			this.startActivity(intent);
		}
	}

	/**
	 * 跳转到标详情
	 * @param type（标类型）  id(标的ID)
	 */
	@JavascriptInterface
	public void turnLoanDetail(String type,String id) {
		// A null or empty type does nothing.
		if (type==null||TextUtils.isEmpty(type)) {

		}else {
			// "1" opens the current-loan detail with id and "0" the term-loan detail with id. Any
			// other non-empty value, for example "2", opens AliveBaoDetailFragmActivity without a
			// loanId.
			if ("1".equals(type)) {	//活期标
				Intent intent = new Intent(SplashAdsActivity.this,AliveDetialFragmActivity.class);
				intent.putExtra("fromBuy", true);
				intent.putExtra("loanId",id);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.startActivity(intent);
			} else {	//定期标
				if ("0".equals(type)) {
					LogUtil.debug("SplashAdsActivity", "走定期");
					Intent intent = new Intent(this, TerminalFragmActivity.class);
					intent.putExtra("fromBuy", true);
					intent.putExtra("loanId", id);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					this.startActivity(intent);
				} else {
					LogUtil.debug("SplashAdsActivity", "走活期宝");
					Intent intent = new Intent(SplashAdsActivity.this,AliveBaoDetailFragmActivity.class);
					intent.putExtra("fromBuy", true);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					this.startActivity(intent);
				}
			}
		}
	}

	final void goHome() {
		// Starts MainActivity and finishes this page, so back never returns to the ad.
		Intent localIntent = new Intent(this, MainActivity.class);
		this.startActivity(localIntent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back always goes through goHome instead of returning to the previous screen.
		goHome();
	}
}
