/*
 * Shows a remote page in a WebView and exposes this activity to the page's JavaScript under the
 * name "uti". onCreate binds the views and reads the page url and title from the launching Intent.
 * onStart applies the WebView settings, loads the page and installs the web clients. The annotated
 * bridge methods let the page open other screens. Several of them first read userId from the
 * "userInfo" preferences and send the user to LoginActivity when it is missing or empty. Some set
 * static flags on MainActivity or MyCoupons just before starting them.
 */
package com.evvotro.xzqb.register;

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
import com.evvotro.xzqb.util.LogUtil;

/**
 * 展示从线上拉取的各个协议文件
 */



@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
public class OlsProtocalActivity extends BaseActivity {

	private static final String TAG = "ProtocalActivity";
	// Page address from the "web" Intent extra; when it is null or empty nothing is loaded and the
	// bridge is not registered.
	private String url;
	// Taken from the "title" Intent extra and written to the title bar in onStart; a null extra
	// leaves the text empty.
	private String title;
	// Package-private, so other classes in this package can reach the WebView and the progress bar
	// directly.
	WebView webView;
	ProgressBar progressBar;
	private TextView titleView;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		titleView = (TextView) findViewById(R.id.tv_title_text);
		TextView btnTitleLeft = (TextView) findViewById(R.id.btn_title_left);
		TextView btnTitleRight = (TextView) findViewById(R.id.btn_title_right);
		progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		// INVISIBLE hides the right title button but keeps its space in the layout, unlike GONE.
		btnTitleRight.setVisibility(View.INVISIBLE);
		// Keeps the keyboard hidden on entry and resizes the window when it opens, so page inputs
		// stay above it.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		btnTitleLeft.setOnClickListener(new ProtocolBackClickListener(this));

		Intent intent = getIntent();
		url = intent.getStringExtra("web");
		title=intent.getStringExtra("title");
		webView = (WebView) findViewById(R.id.wv);

	}

	// Runs on every start, so returning to this screen reloads the page. LOAD_NO_CACHE makes each
	// load come from the network rather than the HTTP cache.
	@Override
	protected void onStart() {
		super.onStart();

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		titleView.setText(title);
		// The page is loaded and the "uti" bridge is added only when url is non-null and
		// non-empty.
		if (!TextUtils.isEmpty(url)&&!TextUtils.isEmpty(url)) {
			
			webView.loadUrl(url);
			webView.addJavascriptInterface(this, "uti");
		}
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ProtocolWebViewClient(this));
		webView.setWebChromeClient(new ProtocolWebChromeClient(this));
		webView.setWebViewClient(new ProtocolLinkWebViewClient(OlsProtocalActivity.this));
	}

	@Override
	public void onResume() {
		super.onResume();
		f_2.b(this);
		f_2.a(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		f_2.a(this);
		f_2.b(TAG);
	}

	/**
	 * 测试代码
	 */
	public void showTestToast() {
		Toast.makeText(this, "js调用了java函数", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 测试代码
	 */

	public void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * js交互的方法
	 */
	@JavascriptInterface
	public void inviteFriend() {
		SharedPreferences userInfo = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		String id = userInfo.getString("userId", "");
		if (TextUtils.isEmpty(id)) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					InviteSharePopup popup = new InviteSharePopup(OlsProtocalActivity.this);
					popup.setShareText("邀请好友获得奖励");
					popup.setAnimationStyle(R.style.mypopwindow_anim_style);
					popup.showAtLocation(OlsProtocalActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				}
			});
		}

	}

	/**
	 * 这是和js交互的功能，不要改动！！
	 */
	@JavascriptInterface
	public void inviteFriend(int a) {
		SharedPreferences userInfo = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		String id = userInfo.getString("userId", "");
		if (TextUtils.isEmpty(id)) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					InviteSharePopup popup = new InviteSharePopup(OlsProtocalActivity.this);
					popup.setShareText("邀请好友获得奖励");
					popup.setAnimationStyle(R.style.mypopwindow_anim_style);
					popup.showAtLocation(OlsProtocalActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				}
			});
		}
	}

	// Hands the result to the handler that the share library returns for this requestCode; when
	// the lookup returns null, the result goes no further here.
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		/**
		 * 使用SSO授权必须添加如下代码
		 */
		com.umeng.socialize.sso.z ssoHandler = com.umeng.socialize.controller.a_2.a("com.umeng.share").c().a(requestCode);
		if (ssoHandler != null) {
			ssoHandler.a(requestCode, resultCode, intent);

		}
	}

	@JavascriptInterface
	public void registTask() {
		// 跳转注册页面
		Intent i = new Intent(this, NextRegisterActivity.class);
		startActivity(i);

	}

	@JavascriptInterface
	public void turnHome() {
		// 跳转首页
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);

	}

	@JavascriptInterface
	public void OneYuanInvestment(String id) {
		Intent loanIntent = new Intent(this, TerminalFragmActivity.class);
		loanIntent.putExtra("loanId", id);
		LogUtil.i(TAG, "火爆标传递过去的标id:" + id);
		startActivity(loanIntent);
	}
	
	
	// 直接跳转定期标页
	@JavascriptInterface
	public void regularLoanOne(){
		Intent intent=new Intent(OlsProtocalActivity.this, MainActivity.class);
		MainActivity.showRegularLoan=true;
		startActivity(intent);
		
	}
	@JavascriptInterface
	public void regularLoanTwo(){
		Intent intent=new Intent(OlsProtocalActivity.this, MainActivity.class);
		MainActivity.showRegularLoan=true;
		startActivity(intent);
		
	}
	@JavascriptInterface
	public void regularLoanThree(){
		Intent intent=new Intent(OlsProtocalActivity.this, MainActivity.class);
		MainActivity.showRegularLoan=true;
		startActivity(intent);
		
	}
	
	@JavascriptInterface
	public void oneShoot1k(){
		Intent intent=new Intent(OlsProtocalActivity.this, MainActivity.class);
		MainActivity.showRegularLoan=true;
		startActivity(intent);
	}

	@JavascriptInterface
	public void turnAliveBao(){
		Intent intent=new Intent(OlsProtocalActivity.this,MainActivity.class);
		MainActivity.showAliveBao=true;
		startActivity(intent);

	}

	@JavascriptInterface
	public void turnRecharge(){
		SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		String userId = sp.getString("userId", "");
		if (TextUtils.isEmpty(userId)) {
			//若没有登录，跳转到登录界面
			startActivity(new Intent(OlsProtocalActivity.this, LoginActivity.class));
		}
	}
	//我的红包
	@JavascriptInterface
	public void turnCouponRedBag(){
		SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		String userId = sp.getString("userId", "");
		if (TextUtils.isEmpty(userId)) {
			//若没有登录，跳转到登录界面
			startActivity(new Intent(OlsProtocalActivity.this, LoginActivity.class));
		} else{
			startActivity(new Intent(OlsProtocalActivity.this,MyCoupons.class));
		}

	}


	//电子券
	@JavascriptInterface
	public void turnCouponExpMoney(){

		SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		String userId = sp.getString("userId", "");
		if (TextUtils.isEmpty(userId)) {
			//若没有登录，跳转到登录界面
			startActivity(new Intent(OlsProtocalActivity.this, LoginActivity.class));
		} else{
			Intent intent=new Intent(OlsProtocalActivity.this,MyCoupons.class);
			MyCoupons.resetPagerOnStart=true;
			startActivity(intent);
		}

	}


	//跳转到邀请好友页面
	@JavascriptInterface
	public void turnInviteFriends(){
		SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		String userId = sp.getString("userId", "");
		if (TextUtils.isEmpty(userId)) {
			//若没有登录，跳转到登录界面
			startActivity(new Intent(OlsProtocalActivity.this, LoginActivity.class));
		} else{
			Intent intent=new Intent(OlsProtocalActivity.this, InviteFriendsActivity.class);
			finish();
			startActivity(intent);
		}

	}


	@JavascriptInterface
	public void turnLoanDetail(String a,String loanId){

		if(a!=null&&!TextUtils.isEmpty(a)) {
			if("1".equals(a)){
				Intent intent=new Intent(OlsProtocalActivity.this, AliveDetialFragmActivity.class);
				intent.putExtra("fromBuy", true);
				intent.putExtra("loanId", loanId);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}else if("0".equals(a)){
				LogUtil.d(TAG,"走定期");
				Intent intent=new Intent(OlsProtocalActivity.this, TerminalFragmActivity.class);

				intent.putExtra("fromBuy", true);
				intent.putExtra("loanId", loanId);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			else{
				LogUtil.d(TAG,"走活期宝");
				Intent termIntent = new Intent(OlsProtocalActivity.this, AliveBaoDetailFragmActivity.class);
				termIntent.putExtra("fromBuy",true);
				termIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(termIntent);

			}


		}
	}



}
