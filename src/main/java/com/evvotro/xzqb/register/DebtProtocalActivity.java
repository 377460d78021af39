/*
 * Shows a web page in a WebView and lets that page's JavaScript drive app navigation. The page
 * address and title arrive as the intent extras "web" and "title"; onCreate binds the views and
 * reads them, and onStart then configures the WebView, loads the page and exposes this activity to
 * the page as "uti". The @JavascriptInterface methods open registration, the main screen with tab
 * flags, product detail screens, coupons and invite flows. Several of them first check for a
 * logged-in user by reading "userId" from the private "userInfo" preferences, and open the login
 * screen instead when it is empty.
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

@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
public class DebtProtocalActivity extends BaseActivity {

	private static final String TAG = "DebtProtocalActivity";
	
	// 加载的网页地址
	private String url;
	private String title;
	// 显示的webview
	private WebView webView;
	
	ProgressBar progressBar;
	
	private TextView titleView ;
	 
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		
		titleView =(TextView)findViewById(R.id.tv_title_text);//标题
		TextView btnLeft = (TextView) findViewById(R.id.btn_title_left);//返回按钮
		TextView btnRight = (TextView) findViewById(R.id.btn_title_right);//右侧按钮
		progressBar = (ProgressBar)findViewById(R.id.myProgressBar);//进度条
		
		// INVISIBLE keeps the button's layout space, unlike GONE, so the title bar layout is
		// unchanged.
		btnRight.setVisibility(View.INVISIBLE);
		
		// Keeps the keyboard hidden when the screen opens, and resizes the window once the
		// keyboard appears so that inputs low on the page are not covered.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		btnLeft.setOnClickListener(new DebtProtocalFinishListener(this));
		Intent intent = getIntent();
		// Either extra may be missing; url is then null and onStart neither loads a page nor
		// exposes the interface.
		url = intent.getStringExtra("web");
		title = intent.getStringExtra("title");
		
		webView = (WebView) findViewById(R.id.wv);
	}

	@Override
	protected void onStart() {
		super.onStart();
	
		// This runs on every onStart, so coming back to this screen re-applies the settings and
		// reloads the page; LOAD_NO_CACHE makes each load ignore cached content.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		titleView.setText(title);
		// The page is loaded and this activity registered as the JavaScript object "uti" only when
		// url is non-empty; otherwise the WebView stays blank and nothing is exposed.
		if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
			
			webView.addJavascriptInterface(this, "uti");
		}
		
		// A WebView holds one WebViewClient at a time, so each setWebViewClient call replaces the
		// one before, and only DebtProtocalWebViewClient, set last, handles page events after
		// onStart.
		webView.setWebViewClient(new DebtProtocalBlankWebViewClient(DebtProtocalActivity.this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new DebtProtocalBlankWebViewClientAlt(DebtProtocalActivity.this));
		
		// The chrome client is a separate slot from the WebViewClient, so the calls around it do
		// not replace it.
		webView.setWebChromeClient(new DebtProtocalChromeClient(DebtProtocalActivity.this));
		
		webView.setWebViewClient(new DebtProtocalWebViewClient(DebtProtocalActivity.this)); //给WebView设置一个客户端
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
     * 弹出固定内容的Toast
     */  
    public void showJsCallToast() {  
        Toast.makeText(DebtProtocalActivity.this, "js调用了java函数", Toast.LENGTH_SHORT).show();  
    }  
  
    /** 
     * 弹出Toast
     *  
     * @param text 显示的文本
     */  
    public void showToast(String text) {  
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();  
    }  
    
	/**
	 * 未登录时跳转登录页，否则弹出邀请分享窗口
	 */
	@JavascriptInterface
	public void inviteFriends() {

		// JavaScript interface methods are called on a WebView background thread, so the popup
		// below is posted with runOnUiThread, because views may only be created and shown on the
		// UI thread.
		SharedPreferences prefs = getSharedPreferences(
				"userInfo", Context.MODE_PRIVATE);

		String userId = prefs.getString("userId", "");
		
		// A missing key reads as the default "", so it counts as logged out, the same as an empty
		// stored id.
		if (TextUtils.isEmpty(userId)) {

			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					InviteSharePopup sharePopup = new InviteSharePopup(DebtProtocalActivity.this);
					sharePopup.setShareText("邀请好友获得奖励");
					sharePopup.setAnimationStyle(R.style.mypopwindow_anim_style);
					// Anchored to the decor view at the bottom edge with zero offsets, so the
					// popup sits along the bottom of the whole window.
					sharePopup.showAtLocation(DebtProtocalActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				}
			});
		}
	}
	
	// Same login check and invite popup as inviteFriends.
	@JavascriptInterface
	public void inviteFriendsIndexed(int index) {

		SharedPreferences prefs = getSharedPreferences(
				"userInfo", Context.MODE_PRIVATE);

		String userId = prefs.getString("userId", "");
		
		if (TextUtils.isEmpty(userId)) {

			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		} else {
			
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					InviteSharePopup sharePopup = new InviteSharePopup(DebtProtocalActivity.this);
					sharePopup.setShareText("邀请好友获得奖励");
					sharePopup.setAnimationStyle(R.style.mypopwindow_anim_style);
					sharePopup.showAtLocation(DebtProtocalActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				}
			});
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The handler is looked up by requestCode; when none is found, the result goes no further
		// than the superclass.
		com.umeng.socialize.sso.z ssoHandler = com.umeng.socialize.controller.a_2.a("com.umeng.share")
				.c().a(requestCode);
		if (ssoHandler != null) {
			ssoHandler.a(requestCode, resultCode, data);
		}
	}

	/**
	 * 跳转到设置登录密码页面
	 */
	@JavascriptInterface
	public void openNextRegister() {
		Intent intent = new Intent(this, NextRegisterActivity.class);
		startActivity(intent);
	}

	/**
	 * 跳转到首页
	 */
	@JavascriptInterface
	public void openMain() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 跳转到投资详情页
	 */
	@JavascriptInterface
	public void openTerminal(String loanId) {
		// loanId is passed on as received from the page, so a null or empty id still reaches the
		// detail screen.
		Intent intent = new Intent(this, TerminalFragmActivity.class);
		intent.putExtra("loanId", loanId);
		LogUtil.debug(TAG, "火爆标传递过去的标id:"+loanId);
		startActivity(intent);
	}
	
	/**
	 * 跳转到主页并切换tab
	 */
	@JavascriptInterface
	public void openMainHomeTab() {
		Intent intent = new Intent(this, MainActivity.class);
		// The static flag is set before startActivity so that it is already true when MainActivity
		// starts; openMainHomeTab, openMainSecondTab, openMainThirdTab and openMainFourthTab all
		// set this same flag, so they start MainActivity identically.
		MainActivity.switchTabOnStart =true;
		startActivity(intent);
	}
	
	/**
	 * 跳转到主页并切换tab
	 */
	@JavascriptInterface
	public void openMainSecondTab() {
		Intent intent = new Intent(this, MainActivity.class);
		MainActivity.switchTabOnStart =true;
		startActivity(intent);
	}
	
	/**
	 * 跳转到主页并切换tab
	 */
	@JavascriptInterface
	public void openMainThirdTab() {
		Intent intent = new Intent(this, MainActivity.class);
		MainActivity.switchTabOnStart =true;
		startActivity(intent);
	}
	
	/**
	 * 跳转到主页并切换tab
	 */
	@JavascriptInterface
	public void openMainFourthTab() {
		Intent intent = new Intent(this, MainActivity.class);
		MainActivity.switchTabOnStart =true;
		startActivity(intent);
	}
	
	/**
	 * 跳转到主页并切换到另一个tab
	 */
	@JavascriptInterface
	public void openMainOtherTab() {
		Intent intent = new Intent(this, MainActivity.class);
		// Sets the separate switchOtherTabOnStart flag instead of switchTabOnStart.
		MainActivity.switchOtherTabOnStart =true;
		startActivity(intent);
	}
	
	/**
	 * 跳转到登录/注册界面
	 */
	@JavascriptInterface
	public void requireLogin() {
		SharedPreferences prefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		
        String userId = prefs.getString("userId", "");
        // Unlike the other gated methods, a logged-in user gets no action here at all.
        if (TextUtils.isEmpty(userId)) {
        	Intent intent = new Intent(this, LoginActivity.class);
        	startActivity(intent);
        }
	}

	/**
	 * 打开提加券页面
	 */
	@JavascriptInterface
	public void openCoupons() {
		
		SharedPreferences prefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		
        String userId = prefs.getString("userId", "");
        if (TextUtils.isEmpty(userId)) {
        	Intent intent = new Intent(this, LoginActivity.class);
        	startActivity(intent);
        	
        } else {
        	Intent intent = new Intent(this, MyCoupons.class);

        	startActivity(intent);
        }
	}
	
	/**
	 * 打开提加券页面
	 */
	@JavascriptInterface
	public void openCouponsWithFlag() {
		
		SharedPreferences prefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		
		String userId = prefs.getString("userId", "");
		if (TextUtils.isEmpty(userId)) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			
		} else {
			Intent intent = new Intent(this, MyCoupons.class);
			// This static flag is raised only in this variant, before MyCoupons starts;
			// openCoupons leaves it untouched.
			MyCoupons.resetPagerOnStart = true;
			
			startActivity(intent);
		}
	}

	/**
	 * 打开邀请好友页面
	 */
	@JavascriptInterface
	public void openInviteFriends() {
		
		SharedPreferences prefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		
        String userId = prefs.getString("userId", "");
        if (TextUtils.isEmpty(userId)) {
        	Intent intent = new Intent(this, LoginActivity.class);
        	startActivity(intent);
        	
        } else {
        	
        	Intent intent = new Intent(this, InviteFriendsActivity.class);
        	// finish() only marks this screen to close, so the startActivity after it still runs,
        	// and Back from the invite screen will not return to this page.
        	finish();

        	startActivity(intent);
        }
	}
	
	/**
	 * 按产品类型打开对应的产品详情页
	 */
	@JavascriptInterface
	public void openProductDetail(String productType, String loanId){
		// productType picks the screen: "1" opens AliveDetialFragmActivity and "0" opens
		// TerminalFragmActivity, both with loanId, while any other non-empty value opens
		// AliveBaoDetailFragmActivity and drops loanId. For example, ("0", "88") opens the
		// terminal screen with loanId "88", but ("5", "88") opens the third screen with no loanId.
		// A null or empty type does nothing.
		if (productType != null && !TextUtils.isEmpty(productType)) {
			if("1".equals(productType)){
				Intent intent = new Intent(DebtProtocalActivity.this,
						AliveDetialFragmActivity.class);
				intent.putExtra("fromBuy", true);
				intent.putExtra("loanId", loanId);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} else if ("0".equals(productType)){ //走定期
				LogUtil.info(TAG, "走定期");
				Intent intent = new Intent(DebtProtocalActivity.this,
						TerminalFragmActivity.class);
				intent.putExtra("fromBuy", true);
				intent.putExtra("loanId", loanId);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} else {
				LogUtil.info(TAG, "走活期宝");
				Intent intent = new Intent(DebtProtocalActivity.this, AliveBaoDetailFragmActivity.class);
				intent.putExtra("fromBuy", true);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		}
	}
}
