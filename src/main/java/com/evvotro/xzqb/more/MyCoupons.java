/*
 * Shows the signed-in user's coupons in a two-page ViewPager, with page 0 for experience-money
 * tickets and page 1 for red packets, and a RadioGroup tab bar tied to the pager through listener
 * objects. onCreate binds the title bar and then builds the pages, so findViews must run before
 * setupPages. Each onStart re-reads the user and session ids from UserPrefs and RSA-encrypts them.
 * If an encrypted user id results, it posts two requests whose callback objects receive this
 * activity. List footers load past records, rule areas open full-screen WebView dialogs, and
 * leaving switches the main screen to its third tab.
 */
package com.evvotro.xzqb.more;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.adapter.CouponsAdapter;
import com.evvotro.xzqb.adapter.ExperienceMoneyAdapter;
import com.evvotro.xzqb.adapter.ViewListPagerAdapter;
import com.evvotro.xzqb.bean.CouponsBean;
import com.evvotro.xzqb.bean.CouponsReadPacket;
import com.evvotro.xzqb.crypto.RsaUtil;
import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LoadingHelper;
import com.evvotro.xzqb.util.ToastUtil;
import com.evvotro.xzqb.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//我的优惠券
public class MyCoupons extends BaseActivity implements View.OnClickListener{
	// 为true时在onStart中回到第一页
	public static boolean resetPagerOnStart = false;

	List<CouponsReadPacket> redPacketList = new ArrayList<CouponsReadPacket>();
	ExperienceMoneyAdapter goldAdapter;    //体验金
	CouponsAdapter redPacketAdapter;        //红包
	private TextView titleLeftButton, titleText, titleRightButton;  //头部导航栏标题
	private RadioGroup couponsRadioGroup;               //红包优惠券与体验金优惠券的切换组
	RadioButton goldRadioButton, redPacketRadioButton;
	private LinearLayout experienceRuleLayout;//体验金规则布局
	private LinearLayout redPacketRuleLayout;//红包规则布局
	ViewPager couponsViewPager;
	private View experienceMoneyView, redPacketView;
	ListView goldListView, redPacketListView;
	TextView goldNumberText, redPacketNumberText;
	LoadingHelper loadingManager;
	UserPrefs userManager;

	private String plainUserId;    // 登陆用户Id加密前
	private String plainSessionId;    // 会话id加密前
	private String encryptedUserId;    // 登陆用户Id加密
	private String encryptedSessionId;    // 会话Id加密
	View redPacketFooterView, goldFooterView;
	Context context;
	private static final String TAG = "MyCoupons";
	private static final int MSG_LOGIN_TIMEOUT = 2732;
	private static final int CODE_ONE = 1;
	private static final int CODE_TWO = 2;
	private static final int CODE_THREE = 3;
	private static final int CODE_FOUR = 4;
	/**
	 * Passed to ExperienceMoneyAdapter when the gold footer button is pressed.
	 */
	List<CouponsBean.Data.DataEntity.BlueGoldEntity.GoldTicketEntity> goldTickets = new ArrayList<CouponsBean.Data.DataEntity.BlueGoldEntity.GoldTicketEntity>();
	List<CouponsBean.Data.DataEntity.BlueGoldEntity.GoldTicketEntity> availableGoldTickets = new ArrayList<CouponsBean.Data.DataEntity.BlueGoldEntity.GoldTicketEntity>();
	/**
	 * Checked by the gold footer button: null or empty means a no-past-records toast instead of a
	 * list swap.
	 */
	List<CouponsBean.Data.DataEntity.BlueGoldEntity.GoldTicketEntity> historyGoldTickets = new ArrayList<CouponsBean.Data.DataEntity.BlueGoldEntity.GoldTicketEntity>();

	/**
	 * Built with a reference to this activity; receives the login-timeout message posted from
	 * onClick.
	 */
	Handler messageHandler = new MyCouponsHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_favorable_ticket);
		findViews();
		setupPages();
		// These fields are only assigned inside setupPages, so this must stay after it or it
		// throws a NullPointerException.
		experienceRuleLayout.setOnClickListener(this);
		redPacketRuleLayout.setOnClickListener(this);
	}


	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, not once in onCreate, so a login or logout made elsewhere is picked
		// up when the user returns.
		loadUserInfo();
		//需要时转到第一页
		if (resetPagerOnStart && couponsViewPager != null) {
			couponsViewPager.setCurrentItem(0);
			resetPagerOnStart = false;
		}
		//未登录不用再次网络请求去获取数据
		if (TextUtils.isEmpty(encryptedUserId)) {
			return;
		} else {
			refreshData();
		}
	}


	private void setupPages() {
		List<View> experienceAndRedList = new ArrayList<>();
		// Views are inflated without a parent because the pager adapter owns their placement.
		experienceMoneyView = getLayoutInflater().inflate(R.layout.experience_money_view, null);
		redPacketView = getLayoutInflater().inflate(R.layout.red_packet_view, null);
		redPacketRuleLayout = (LinearLayout) redPacketView.findViewById(R.id.ll_rea_packet_rule);
		experienceRuleLayout = (LinearLayout) experienceMoneyView.findViewById(R.id.ll_experience_rule);
		experienceRuleLayout.setOnClickListener(this);
		redPacketRuleLayout.setOnClickListener(this);

		// 获取控件
		redPacketListView = (ListView) redPacketView.findViewById(R.id.red_packet_listview);
		redPacketNumberText = (TextView) redPacketView.findViewById(R.id.red_packet_number);
		goldListView = (ListView) experienceMoneyView.findViewById(R.id.gold_listview);
		goldNumberText = (TextView) experienceMoneyView.findViewById(R.id.gold_number);
		goldFooterView = getLayoutInflater().inflate(R.layout.gold_listview_end, null);
		redPacketFooterView = getLayoutInflater().inflate(R.layout.red_packet_listview_end, null);

		// 各个标签页脚，查看过往按钮设置监听
		goldFooterView.findViewById(R.id.gold_listview_button).setOnClickListener(this);
		redPacketFooterView.findViewById(R.id.red_packet_listview_button).setOnClickListener(this);
		// Footers are attached here, before any adapter is set in this file, because older
		// ListView versions reject addFooterView after setAdapter.
		goldListView.addFooterView(goldFooterView);
		redPacketListView.addFooterView(redPacketFooterView);

		// The insertion order fixes the page indices: 0 is experience money and 1 is red packets,
		// which is what setCurrentItem and onStart rely on.
		experienceAndRedList.add(experienceMoneyView);
		experienceAndRedList.add(redPacketView);
		couponsViewPager.setAdapter(new ViewListPagerAdapter(experienceAndRedList));
		//默认红包优惠券
		couponsViewPager.setCurrentItem(1);
		couponsViewPager.setOnPageChangeListener(new MyCouponsPageChangeListener(this));
		couponsRadioGroup.setOnCheckedChangeListener(new MyCouponsTabCheckListener(this));

	}

	//体验金规则弹框
	public void showExperienceRuleDialog() {
		Dialog dialog = new Dialog(this, R.style.mydialogfullscreen);
		View dialogView = View.inflate(this, R.layout.experience_money_dialog_view, null);
		dialog.setContentView(dialogView);

		//获取WebView主窗口
		WebView goodsWebView = (WebView) dialogView.findViewById(R.id.web_show);
		// 设置可以运行JavaScript
		goodsWebView.getSettings().setJavaScriptEnabled(true);
		// With caching off, each dialog opening fetches the rules page again.
		goodsWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		goodsWebView.loadUrl("http://www.wallet.example/pcstatic/v2.0/intro_t.html");
		Button closeButton = (Button) dialogView.findViewById(R.id.btn_close);
		// The listener is given the dialog so the close button can act on this particular
		// instance.
		closeButton.setOnClickListener(new MyCouponsDialogCloseListener(this, dialog));
		dialog.setOnCancelListener(new MyCouponsDialogCancelListener(this));
		dialog.show();
	}

	private void loadUserInfo() {
		loadingManager = LoadingHelper.getInstance(this);
		userManager = UserPrefs.getInstance(this);
		// Stored for later adapter construction in onClick; it stays null until the first onStart.
		context = this;
		encryptCredentials();
	}

	private void findViews() {
		titleLeftButton = (TextView) findViewById(R.id.btn_title_left);
		titleLeftButton.setText("");
		titleLeftButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.tv_title_text);
		titleText.setText("我的优惠券");
		titleRightButton = (TextView) findViewById(R.id.btn_title_right);
		titleRightButton.setText("");
		goldRadioButton = (RadioButton) findViewById(R.id.my_gold);
		redPacketRadioButton = (RadioButton) findViewById(R.id.my_red_packed);
		couponsRadioGroup = (RadioGroup) findViewById(R.id.my_coupons_rg);
		couponsViewPager = (ViewPager) findViewById(R.id.my_coupons_viewpager);
	}

	private void refreshData() {
		// Both posts are made back to back without waiting on each other, so their callbacks may
		// arrive in either order.
		requestGiftRecords();
		requestGoldData();
	}

	/**
	 * click handler
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_title_left:
				finish();
				//主页切换到第三个标签页
				if (MainActivity.tabHost != null) MainActivity.tabHost.setCurrentTab(2);
				break;
			case R.id.ll_experience_rule:
				showExperienceRuleDialog();
				break;
			case R.id.gold_listview_button:
				if (historyGoldTickets == null || historyGoldTickets.size() == 0) {
					ToastUtil.showToast(MyCoupons.this, "暂无过往体验金记录");
					// The footer is hidden in both branches, so the button works at most once per
					// list until something shows it again.
					goldFooterView.setVisibility(View.GONE);
				} else {
					// Replaces the current adapter with a new one built over goldTickets rather
					// than historyGoldTickets.
					goldAdapter = new ExperienceMoneyAdapter(context, goldTickets);
					goldListView.setAdapter(goldAdapter);
					goldAdapter.notifyDataSetChanged();
					goldFooterView.setVisibility(View.GONE);
				}
				break;
			case R.id.red_packet_listview_button:
				//过往礼包
				if (!TextUtils.isEmpty(encryptedUserId)) {
					requestRedPacketList();
				} else {
					// Message.obtain reuses a pooled instance instead of allocating a new one.
					Message message = Message.obtain();
					message.obj = "登陆超时，请重新登陆";
					message.what = MSG_LOGIN_TIMEOUT;
					messageHandler.sendMessage(message);
				}
				break;
			case R.id.ll_rea_packet_rule:
				showRedPacketRuleDialog();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish is called after super.onBackPressed, which normally finishes the activity
		// already; the call here mirrors the title-button path.
		finish();
		//主页切换到第三个标签页
		if (MainActivity.tabHost != null) MainActivity.tabHost.setCurrentTab(2);
	}

	private void encryptCredentials() {
		// The ids come back as plain values from UserPrefs and are kept in the plain fields before
		// being encrypted.
		plainUserId = userManager.getUserId();
		plainSessionId = userManager.getSessionId();
		try {
			// Both ids are encrypted with the same embedded public key. If either call throws, the
			// stack trace is printed and the remaining encrypted fields keep their previous
			// values.
			encryptedUserId = RsaUtil.encrypt(plainUserId,
					"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
			encryptedSessionId = RsaUtil.encrypt(plainSessionId,
					"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 礼包列表请求
	 */
	private void requestGiftRecords() {
		// All three requests send the same two encrypted fields, userId and sessionId.
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", encryptedUserId);
		map.put("sessionId", encryptedSessionId);
		// No loading indicator is shown for this request, and its failures go to a separate error
		// listener.
		HttpUtil.postVolleyJson(this, map,
				"http://app.wallet.example:9088/Cxf_app/user/getGiftRes", new MyCouponsResponseListener(this), new MyCouponsSilentErrorListener(this));
	}

	/**
	 * 体验金数据请求
	 */
	protected void requestGoldData() {
		// Unlike requestGiftRecords, this shows the loading indicator before posting.
		loadingManager.show();
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", encryptedUserId);
		map.put("sessionId", encryptedSessionId);
		HttpUtil.postVolleyJson(this, map,
				"http://app.wallet.example:9088/Cxf_app/center/myGold", new MyCouponsRedDotResponseListener(this), new MyCouponsNetworkErrorListener(this));
	}

	/**
	 * 礼包查看过往
	 */
	public void requestRedPacketList() {
		// Called from the red-packet footer only after the encrypted user id has been checked as
		// non-empty.
		loadingManager.show();
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", encryptedUserId);
		map.put("sessionId", encryptedSessionId);
		HttpUtil.postVolleyJson(this, map,
				"http://app.wallet.example:9088/Cxf_app/user/getGiftList", new MyCouponsPastDueResponseListener(this), new MyCouponsErrorListener(this));
	}

	//红包规则弹框
	public void showRedPacketRuleDialog() {
		Dialog dialog = new Dialog(this, R.style.mydialogfullscreen);
		View dialogView = View.inflate(this, R.layout.red_packet_dialog_view, null);
		dialog.setContentView(dialogView);

		//获取WebView主窗口
		WebView goodsWebView = (WebView) dialogView.findViewById(R.id.web_show);
		// 设置可以运行JavaScript
		goodsWebView.getSettings().setJavaScriptEnabled(true);
		goodsWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		goodsWebView.loadUrl("http://www.wallet.example/pcstatic/v2.0/intro_h.html");
		Button closeButton = (Button) dialogView.findViewById(R.id.btn_close);
		// Built the same way as the experience-money dialog, but it loads a different rules page
		// and uses separate close and cancel listener classes.
		closeButton.setOnClickListener(new MyCouponsDialogDismissListener(this, dialog));
		dialog.setOnCancelListener(new MyCouponsCancelListener(this));
		dialog.show();
	}


}
