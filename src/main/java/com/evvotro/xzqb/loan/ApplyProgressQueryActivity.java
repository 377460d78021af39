/*
 * Screen with two swipeable tabs that show a user's loan application progress. Tab 0 holds the
 * apply list and tab 1 holds the loan list. Each onStart sends two posts to the same loan-state
 * endpoint, with the stored user and session ids passed through RsaUtil. The "NACTV" response goes
 * to the handling-progress listeners and the "ACTV" response to the apply-progress listeners. Tab
 * taps and swipes both move the ViewPager, and each also recolours the tab headers.
 */
package com.evvotro.xzqb.loan;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.adapter.ApplyProgressAdapter;
import com.evvotro.xzqb.adapter.LoanStateAdapter;
import com.evvotro.xzqb.adapter.ViewListPagerAdapter;
import com.evvotro.xzqb.bean.ApplyProgressQueryBean;
import com.evvotro.xzqb.crypto.RsaUtil;
import com.evvotro.xzqb.widget.PageChangeListener;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
 * @param applyTab Tab申请进度查询	TAB 0
 * @param applyTabIndicator Tab申请进度查询下方的线
 * @param loanTab Tab贷款信息查询	TAB 1
 * @param loanTabIndicator Tab贷款信息查询下方的线
 * @param pageViews 装分页
 * @param viewPager 分页对象
 * 放款/申请的进度查询
 */
public class ApplyProgressQueryActivity extends BaseActivity {

	protected static final String TAG = "ApplyProgressQueryActivity";

	protected static final int TAB_0 = 0;
	protected static final int TAB_1 = 1;
	protected static final int TAB_2 = 2;
	protected static final int TAB_3 = 3;

	/**
	 * A handler tied to this activity, kept for work that must run on the main thread.
	 */
	Handler handler = new ApplyProgressHandler(this);

	public ApplyProgressQueryBean queryBean;
	public Context context;

	private View applyPage;// Tab 1
	ListView applyProgressList;// Tab 1 列表
	LoanStateAdapter applyAdapter;
	TextView applyTips;

	private View loanPage;// Tab 2
	ListView loanProgressList;// Tab 2 列表
	ApplyProgressAdapter loanAdapter;
	TextView loanTips;

	private TextView applyTab, loanTab;
	private TextView applyTabIndicator, loanTabIndicator;
	private ViewPager viewPager;
	private ArrayList<View> pageViews;

	/**
	 * Shared by both loaders: each call overwrites these fields, and both requests read them right
	 * after encrypting.
	 */
	private String encryptedUserId;
	private String encryptedSessionId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_progress_query);
		context = this;
		// Views and listeners are set up once here, while data loading is left to onStart.
		initTitleAndTabs();
	}

	private void loadAllData() {
		loadLoanProgress();
		loadApplyProgress();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Because loading runs in onStart and not in onCreate, the lists are fetched again each
		// time the screen becomes visible, for example after returning from another screen.
		loadAllData();
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	/*
	 * 加载申请进度数据
	 */
	private void loadApplyProgress() {
		showLoading();
		Map<String, String> params = new HashMap<String, String>();
		SharedPreferences share = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// A missing id or session falls back to an empty string, and that empty string is still
		// encrypted and sent.
		String userId = share.getString("userId", "");
		String sessionId = share.getString("sessionId", "");
		LogUtil.debug("SYSTEMOUT", "userid -> " + userId);

		try {
			encryptedUserId = RsaUtil
					.encrypt(
							userId,
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
			encryptedSessionId = RsaUtil
					.encrypt(
							sessionId,
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e) {
			// If encryption throws, the error is only printed. The field then keeps its earlier
			// value (null before any success, or the value from the other loader's call), and the
			// request is still sent.
			e.printStackTrace();
		}
		LogUtil.info(TAG,
				"加密后的userid:" + encryptedUserId);

		params.put("userId", encryptedUserId);
		params.put("sessionId", encryptedSessionId);
		// The same endpoint serves both tabs, and only this flag tells the requests apart. This
		// one uses "ACTV", while loadLoanProgress uses "NACTV".
		params.put("queryFlag", "ACTV");

		HttpUtil.postVolleyJson(getApplicationContext(), params,
				"http://app.wallet.example:9088/Cxf_app/jsd/queryLoanState",
				new ApplyProgressQueryListener(this),
				new ApplyProgressErrorListener(this));
	}

	/**
	 * 初始化标题以及Tab
	 */
	private void initTitleAndTabs() {
		TextView title = (TextView) findViewById(R.id.tv_title_text);
		TextView backbtn = (TextView) findViewById(R.id.btn_title_left);
		TextView righttitle = (TextView) findViewById(R.id.btn_title_right);

		title.setText("申请进度查询");
		backbtn.setOnClickListener(new ApplyProgressBackClickListener(this));
		righttitle.setVisibility(View.GONE);

		applyTab = (TextView) findViewById(R.id.tv_apply_progress_query);
		applyTabIndicator = (TextView) findViewById(R.id.tv_belowline_apply);
		loanTab = (TextView) findViewById(R.id.tv_loan_information_query);
		loanTabIndicator = (TextView) findViewById(R.id.tv_belowline_loan);

		// The indexes 0 and 1 match the order pages are added to pageViews in initViewPager, so a
		// tap shows the matching page.
		applyTab.setOnClickListener(new TabClickListener(0));
		loanTab.setOnClickListener(new TabClickListener(1));

		initViewPager();
	}

	/**
	 * 根据Tab类实例化执行前初始化分页
	 */
	private void initViewPager() {

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pageViews = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();

		// Each page is inflated with no parent, and the ViewPager adapter attaches it later. Its
		// list and tip views are looked up on the page view, not on the activity, because they
		// live in the inflated page.
		applyPage = inflater.inflate(
				R.layout.activity_apply_progress_query_vpone, null);
		applyTips = (TextView) applyPage.findViewById(R.id.tv_tips1);
		loanPage = inflater.inflate(
				R.layout.activity_apply_progress_query_vptwo, null);
		loanTips = (TextView) loanPage.findViewById(R.id.tv_tips);

		applyProgressList = (ListView) applyPage
				.findViewById(R.id.lv_apply_progress_query);
		loanProgressList = (ListView) loanPage
				.findViewById(R.id.lv_loan_progress_query);

		pageViews.add(applyPage);
		pageViews.add(loanPage);

		ViewListPagerAdapter adapter = new ViewListPagerAdapter(pageViews);
		viewPager.setAdapter(adapter);

		viewPager.setCurrentItem(0);
		// Swipes are handled by PageChangeListener, which gets the same tab and indicator views,
		// while taps go through TabClickListener.
		viewPager.setOnPageChangeListener(new PageChangeListener(viewPager,
				applyTab, loanTab, applyTabIndicator, loanTabIndicator));
	}

	private class TabClickListener implements View.OnClickListener {
		private int tabIndex = 0;

		public TabClickListener(int tabIndex) {
			this.tabIndex = tabIndex;

		}

		@Override
		public void onClick(View v) {
			// The page is switched first, and then the selected tab's text and underline are
			// painted orange (245, 79, 13). The other tab gets black text and a transparent
			// underline. Any index other than 0 or 1 moves the pager but leaves the colours
			// unchanged.
			viewPager.setCurrentItem(tabIndex);
			switch (tabIndex) {
			case 0:
				applyTab.setTextColor(Color.rgb(245, 79, 13));
				applyTabIndicator.setBackgroundColor(Color.rgb(245, 79, 13));
				loanTab.setTextColor(Color.BLACK);
				loanTabIndicator.setBackgroundColor(Color.TRANSPARENT);
				break;
			case 1:
				loanTab.setTextColor(Color.rgb(245, 79, 13));
				loanTabIndicator.setBackgroundColor(Color.rgb(245, 79, 13));
				applyTab.setTextColor(Color.BLACK);
				applyTabIndicator.setBackgroundColor(Color.TRANSPARENT);
				break;
			default:
				break;
			}

		}
	}

	ApplyProgressQueryBean pendingBean = null;// 待处理

	/*
	 * 获取处理中进度相关数据
	 */
	protected void loadLoanProgress() {
		// Follows the same steps as loadApplyProgress: read the stored ids, encrypt both, then
		// post. It sends "NACTV", and its response and error go to the handling-progress
		// listeners.
		showLoading();
		Map<String, String> params = new HashMap<String, String>();
		SharedPreferences share = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		String userId = share.getString("userId", "");
		String sessionId = share.getString("sessionId", "");
		LogUtil.debug("SYSTEMOUT", "userid -> " + userId);
		
		try {
			encryptedUserId = RsaUtil.encrypt(userId,
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
			encryptedSessionId = RsaUtil.encrypt(sessionId,
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e) {
			// A failed encryption leaves the shared fields as they were, so the request may carry
			// values from the previous call.
			e.printStackTrace();
		}
		LogUtil.info(TAG,
				"加密后的userid:" + encryptedUserId);
		
		params.put("userId", encryptedUserId);
		params.put("sessionId", encryptedSessionId);
		params.put("queryFlag", "NACTV");
		HttpUtil.postVolleyJson(getApplicationContext(),
				params, "http://app.wallet.example:9088/Cxf_app/jsd/queryLoanState",
				new HandlingProgressQueryListener(this),
				new HandlingProgressErrorListener(this));
	}
}
