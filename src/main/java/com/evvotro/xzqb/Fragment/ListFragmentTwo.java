/*
 * Shows a brand page in an embedded WebView, with a native title bar whose back button and title
 * follow the loaded page, and exposes this fragment to the page's JavaScript under the name "uti"
 * so page actions open native screens. Link clicks first pass through the WebViewClient, which
 * keeps a fixed set of portal addresses and tel: links out of the WebView; the page script then
 * calls bridge methods such as turnLoanDetail or inviteFriend. Several bridge methods read userId
 * from the "userInfo" SharedPreferences and send the user to LoginActivity when it is empty. A
 * Handler turns CONNECT_SUCCESS, CONNECT_FAILED and OUT_OF_DATE messages into a full logout, an
 * error toast or an expiry logout.
 */
package com.evvotro.xzqb.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.b.f_2;
import com.umeng.socialize.sso.z;
import com.evvotro.xzqb.BaseFragment;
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
 * 品牌页面
 */
public class ListFragmentTwo extends BaseFragment implements View.OnClickListener {
	private static final String TAG = "ListFragmentTwo";
	/**
	 * Values matched against Message.what in the handler below; senders must use these codes for a
	 * case to run.
	 */
	private static final int CONNECT_SUCCESS = 0;
	private static final int CONNECT_FAILED = 1;
	private static final int OUT_OF_DATE = 2;

	TextView btn_title_left;
	TextView btn_title_right;
	/**退出*/
	Button btn_login;
	/**顶部标题*/
	TextView tv_title_text;
	private RelativeLayout rl_finding;
	private LinearLayout ll_finding_show;
	SharedPreferences sharedPreferences;

	/**
	 * A Handler built with no Looper binds to the Looper of the thread that creates the fragment,
	 * so handleMessage runs there; every case calls getActivity(), so the fragment must still be
	 * attached when a message arrives.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CONNECT_SUCCESS:
				sharedPreferences = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
				int banks = sharedPreferences.getInt("banks", 0);
				// 用户银行卡
				Editor editor = sharedPreferences.edit();

				// bankCardNumber0 is cleared even when banks is 0, because the loop then never
				// runs; with banks = 2 the loop clears bankCardNumber0, bankCardNumber1,
				// bankOfDeposit0 and bankOfDeposit1 and the count is reset to 0.
				editor.putString("bankCardNumber0", "");
				if (banks != 0) {
					editor.putInt("banks", 0);
					for (int i = 0; i < banks; i++) {
						editor.putString("bankCardNumber" + i, "");
						editor.putString("bankOfDeposit" + i, "");
					}
				}
				editor.putString("userId", "");
				editor.putString("idCardNo", "");
				editor.putString("realName", "");
				editor.putString("sessionId", "");
				editor.putString("username", "");
				editor.putBoolean("gesturepassword", false);
				// commit() writes synchronously, so the cleared values are on disk before
				// LoginActivity starts and reads them.
				editor.commit();
				Toast.makeText(getActivity(), "退出成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
				
				break;
			// An expired session clears only userId and the gesture flag, leaving sessionId,
			// username and bank entries in place; msg.obj must be a String and becomes the toast
			// text.
			case OUT_OF_DATE:
				String out_of_date = (String) msg.obj;
				Editor editor1 = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
				editor1.putString("userId", "");
				editor1.putBoolean("gesturepassword", false);
				editor1.commit();
				Toast.makeText(getActivity(), out_of_date, Toast.LENGTH_SHORT).show();
				Intent intent2 = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent2);
				break;

			case CONNECT_FAILED:
				// A non-String msg.obj would throw ClassCastException here.
				String connect_failed = (String)msg.obj;
				Toast.makeText(getActivity(), connect_failed, Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}
	};
	public WebView webview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated layout must contain every view id looked up in onViewCreated, or
		// findViewById returns null and the setters that follow throw.
		return inflater.inflate(R.layout.activity_more, container, false);
	}

	@SuppressLint("JavascriptInterface")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tv_title_text = (TextView) view.findViewById(R.id.tv_title_text);
		btn_title_left = (TextView) view.findViewById(R.id.btn_title_left);
		btn_title_right = (TextView) view.findViewById(R.id.btn_title_right);
		btn_login = (Button) view.findViewById(R.id.btn_login);
		// The right title button stays hidden; only the left one is used, as a WebView back
		// button.
		btn_title_right.setVisibility(View.GONE);
		btn_title_left.setOnClickListener(this);

		sharedPreferences = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		String userId = sharedPreferences.getString("userId", "");
		String sessionId = sharedPreferences.getString("sessionId", "");

		final ProgressBar bar = (ProgressBar) view.findViewById(R.id.myProgressBar);
		webview = (WebView) view.findViewById(R.id.wv);
		tv_title_text.setText("");
		rl_finding = (RelativeLayout) view.findViewById(R.id.rl_finding);
		ll_finding_show = (LinearLayout) view.findViewById(R.id.ll_finding_show);

		// JavaScript must be on for the page to call the "uti" bridge methods.
		webview.getSettings().setJavaScriptEnabled(true);
		// 添加自己的WebViewClient
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the WebView from loading the URL; for the listed portal
				// addresses nothing else happens here, so the click is consumed, while false lets
				// the WebView load the URL as usual.
				boolean flag = false;
				LogUtil.d(TAG,"超链接地址:"+url);
				if ("http://www.portal.example/registTask".equals(url)||
					"http://www.portal.example/OneYuanInvestment".equals(url)||
					"http://www.portal.example/regularLoanOne".equals(url)||
					"http://www.portal.example/regularLoanTwo".equals(url)||
					"http://www.portal.example/goLoginPage".equals(url)||
					"http://www.portal.example/oneShoot1k".equals(url)||
					"http://www.portal.example/regularLoanThree".equals(url)||
					url.contains("http://www.portal.example/inviteFriend?userId")||
					url.contains("http://www.portal.example/OneYuanInvestment")||
					url.contains("http://www.portal.example/portal_ios_gohome")||
					url.contains("http://www.portal.example/portal_ios_term")||
					url.contains("http://www.portal.example/portal_ios_current")||
					url.contains("http://www.portal.example/portal_ios_redenvelope")||
					url.contains("http://www.portal.example/portal_ios_experience")||
					url.contains("http://www.portal.example/inviteFriend")||
					url.contains("http://www.portal.example/portal_ios_sharewithfriends")||
					url.contains("http://www.portal.example/portal_ios_detail?loanType")
					) {
					flag=true;
				}else if(url.startsWith("tel:")){
					// tel: links are handed to the system with ACTION_VIEW so a dialer opens
					// instead of the WebView trying to load them.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
					flag=true;
				}
				return flag;
			}
			
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				LogUtil.d(TAG,"地址是:"+url);
				// Example: a URL containing "brand" but no discover1 to discover4 hides the back
				// button, one containing "brand" and "discover2" shows it, and any URL without
				// "brand" shows it.
				if (url.contains("brand")) {
					btn_title_left.setVisibility(View.INVISIBLE);
					if (url.contains("discover1") || url.contains("discover2") ||
						url.contains("discover3") ||url.contains("discover4")) {
						btn_title_left.setVisibility(View.VISIBLE);
					}
				}else{
					btn_title_left.setVisibility(View.VISIBLE);
				}
	
			}
		});
		// Only public methods marked @JavascriptInterface are callable from the page as
		// uti.methodName() on API 17 and later, so the unannotated methods below are not reachable
		// from script there.
		webview.addJavascriptInterface(this, "uti");
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar is hidden; any lower value makes it visible again and updates its
				// progress, so a new load re-shows it.
				if (newProgress == 100) {
					bar.setVisibility(View.INVISIBLE);
				} else {
					if (View.INVISIBLE == bar.getVisibility()) {
						bar.setVisibility(View.VISIBLE);
					}
					bar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				tv_title_text.setText(title);
				// This can undo the visibility set in onPageFinished; whichever of the two
				// callbacks runs last decides whether the back button shows.
				if (title.contains("品牌")) {
					btn_title_left.setVisibility(View.INVISIBLE);
				}else{
					btn_title_left.setVisibility(View.VISIBLE);
				}
			}
		});
		// The first page is loaded once per view creation; later pages come from links inside it.
		webview.loadUrl("http://www.portal.example/pcstatic/v2.0/brand.html");

	}
	@Override
	public void onStart() {
		super.onStart();
		// Each start switches between the offline prompt rl_finding and the content
		// ll_finding_show based on the network check.
		isNet = checkNetWork();
		if (isNet) {
			rl_finding.setVisibility(View.GONE);// 隐藏提示
			ll_finding_show.setVisibility(View.VISIBLE);// 显示下面的组件
		} else {
			ll_finding_show.setVisibility(View.GONE);
			rl_finding.setVisibility(View.VISIBLE);
		}
		sharedPreferences = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		String userId = sharedPreferences.getString("userId", "");
		String sessionId = sharedPreferences.getString("sessionId", "");
	}
	@Override
	public void onResume() {
		super.onResume();
		// 友盟
		f_2.a("FindFragment");
	}
	
	@Override
	public void onPause() {
		// 友盟
		f_2.b("FindFragment");
		super.onPause();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			// goBack pops one WebView history entry; the title and button are set at once, then
			// onReceivedTitle and onPageFinished for the restored page set them again.
			webview.goBack();
			btn_title_left.setVisibility(View.INVISIBLE);
			tv_title_text.setText("品牌");
			break;

		default:
			break;
		}
	}

	/**用于分享跳转*/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The result is passed on only when a non-null handler object comes back for this
		// requestCode.
		com.umeng.socialize.controller.a_2 controller = com.umeng.socialize.controller.a_2.a("com.umeng.share");
		z mSsoHandler = controller.c().a(requestCode);
		// 回调跳转
		if (mSsoHandler != null) {
			mSsoHandler.a(requestCode, resultCode, data);
		}

	}
	public void aboutUs() {}
	
	/**
	 * 邀请好友
	 */
	@JavascriptInterface
	public void inviteFriend() {
		// Bridge calls from JavaScript arrive on a WebView background thread, not the UI thread,
		// which is why the popup below is shown through runOnUiThread.
		String userId = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userId", "");
		if (TextUtils.isEmpty(userId)) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
		} else {
			// 显示窗口
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					InviteSharePopup sharePopup = new InviteSharePopup(getActivity());
					sharePopup.setShareText("邀请好友获得奖励");
					sharePopup.setAnimationStyle(R.style.mypopwindow_anim_style);
					// The popup is anchored to the bottom of the activity's decor view with no
					// offset.
					sharePopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				}
			});

		}
	}
	/**
	 * 邀请好友
	 */
	@JavascriptInterface
	public void inviteFriend(final int param) {
		// Behaves exactly like the no-argument inviteFriend; the overload lets the page call
		// inviteFriend with a number.
		String userId = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userId", "");
		if (TextUtils.isEmpty(userId)) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
		} else {
			// 显示窗口
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					InviteSharePopup sharePopup = new InviteSharePopup(getActivity());
					sharePopup.setShareText("邀请好友获得奖励");
					sharePopup.setAnimationStyle(R.style.mypopwindow_anim_style);
					sharePopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				}
			});

		}
	}
	/**
	 * 媒体报道
	 */
	public void mediaReport() {}
	/**
	 * 注册有礼
	 */
	@JavascriptInterface
	public void registTask() {
		// Opens registration with no login check, unlike the coupon and invite methods.
		Intent i = new Intent(getActivity(), NextRegisterActivity.class);
		startActivity(i);
	}
	/**
	 * 产品介绍
	 */
	public void productIntroduce() {}

	public void onlineService() {}

	public void callUs() {}
	
	
	/**
	 * 官网首页
	 */
	@JavascriptInterface
	public void turnHome() {
		Intent i = new Intent(getActivity(), MainActivity.class);
		startActivity(i);

	}
	/**
	 * 一元投资
	 */
	@JavascriptInterface
	public void OneYuanInvestment(String loanId) {
		// loanId goes to the screen unchanged as the "loanId" extra, so a null from the page
		// arrives as null.
		Intent i = new Intent(getActivity(), TerminalFragmActivity.class);
		i.putExtra("loanId", loanId);
		LogUtil.d(TAG,"火爆标传递过去的标id:"+loanId);
		startActivity(i);
	}
	/**
	 * 定期理财 第一个
	 */
	@JavascriptInterface
	public void regularLoanOne() {
		Intent i = new Intent(getActivity(), MainActivity.class);
		// The static flag is set before startActivity, so it already holds true by the time the
		// started activity's code can read it; the same pattern repeats in the three methods
		// below.
		MainActivity.showLoanTab = true;
		startActivity(i);
	}
	/**
	 * 定期理财 第二个
	 */
	@JavascriptInterface
	public void regularLoanTwo() {
		Intent i = new Intent(getActivity(), MainActivity.class);
		MainActivity.showLoanTab = true;
		startActivity(i);
	}
	/**
	 * 定期理财 第三个
	 */
	@JavascriptInterface
	public void regularLoanThree() {
		Intent i = new Intent(getActivity(), MainActivity.class);
		MainActivity.showLoanTab = true;
		startActivity(i);
	}
	/**
	 * 定期理财 第四个
	 */
	@JavascriptInterface
	public void oneShoot1k() {
		Intent i = new Intent(getActivity(), MainActivity.class);
		MainActivity.showLoanTab = true;
		startActivity(i);
	}
	/**
	 * 零钱宝
	 */
	@JavascriptInterface
	public void turnAliveBao() {
		Intent i = new Intent(getActivity(), MainActivity.class);
		// Uses a different static flag from the loan methods, so the started MainActivity can tell
		// the two entry points apart.
		MainActivity.showAliveBaoTab = true;
		startActivity(i);
	}
	/**
	 * 我要充值
	 */
	@JavascriptInterface
	public void turnRecharge() {
		String userId = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userId", "");
		if (TextUtils.isEmpty(userId)) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
		}
	}
	/**
	 * 红包卡券
	 */
	@JavascriptInterface
	public void turnCouponRedBag() {
		// Logged-out users go to login; logged-in users open MyCoupons with no extra state set.
		String userId = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userId", "");
		if (TextUtils.isEmpty(userId)) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
		} else {
			Intent i = new Intent(getActivity(), MyCoupons.class);
			startActivity(i);
		}
	}
	/**
	 * 体验金
	 */
	@JavascriptInterface
	public void turnCouponExpMoney() {
		String userId = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userId", "");
		if (TextUtils.isEmpty(userId)) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
		} else {
			Intent i = new Intent(getActivity(), MyCoupons.class);
			// Same as turnCouponRedBag except this static flag is set before the start, which is
			// the only difference between the two entry points.
			MyCoupons.resetPagerOnStart = true;
			startActivity(i);
		}
	}
	/**
	 * 邀请好友
	 */
	@JavascriptInterface
	public void turnInviteFriends() {
		String userId = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userId", "");
		if (TextUtils.isEmpty(userId)) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
		} else {
			Intent i = new Intent(getActivity(), InviteFriendsActivity.class);
			startActivity(i);
		}
	}
	
	/**首页任意标转换*/
	@JavascriptInterface
	public void turnLoanDetail(String type,String loanId){
		// TextUtils.isEmpty already returns true for null, so a null or empty type returns without
		// opening anything. Example: "1" opens AliveDetialFragmActivity with loanId, "0" opens
		// TerminalFragmActivity with loanId, and any other value such as "2" opens
		// AliveBaoDetailFragmActivity without loanId.
		if(type==null||TextUtils.isEmpty(type)){
			return;
		}
		
		if("1".equals(type)){
			// 活期宝
			Intent intent = new Intent(getActivity(), AliveDetialFragmActivity.class);
			intent.putExtra("fromBuy", true);
			intent.putExtra("loanId", loanId);
			// Each branch sets fromBuy to true and adds FLAG_ACTIVITY_NEW_TASK before starting its
			// screen.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}else if("0".equals(type)){
			// 定期标在此处
			LogUtil.i(TAG,"走定期");
			Intent intent = new Intent(getActivity(), TerminalFragmActivity.class);
			intent.putExtra("fromBuy", true);
			intent.putExtra("loanId", loanId);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}else{
			LogUtil.i(TAG,"走活期宝");
			// 零钱宝
			Intent intent = new Intent(getActivity(), AliveBaoDetailFragmActivity.class);
			intent.putExtra("fromBuy", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		
	}
}
