/*
 * Shows the user's trade records in four swipeable pages, each with a list, an empty-state layout,
 * pull-to-refresh and load-more. onCreate sets the layout and calls initTitleBar, which wires the
 * title bar, places the tab cursor, builds the tabs and the ViewPager, and requests page 1 of type
 * 1. The other pages load lazily: selecting a page whose adapter is still null calls loadRecords
 * with that page's start page and its type, 1 to 4. loadRecords posts encrypted session values and
 * passes the type to TradeRecordsResponseListener.
 */
package com.evvotro.xzqb.myassets;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.adapter.AssetRecordAdapter;
import com.evvotro.xzqb.adapter.PaymentRecordAdapter;
import com.evvotro.xzqb.adapter.TradeRecordAdapter;
import com.evvotro.xzqb.adapter.ViewListPagerAdapter;
import com.evvotro.xzqb.adapter.WithdrawalRecordAdapter;
import com.evvotro.xzqb.bean.TradeRecordsBean;
import com.evvotro.xzqb.crypto.RsaUtil;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.view.ListViewRefsh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TradeRecordActivity extends BaseActivity {

	private static final int HIDDEN_VISIBILITY = 8;
	private static final int EXTRA_VISIBILITY = 9;
	private static final int TYPE_INVESTMENT = 2;
	private static final int TYPE_RECHARGE = 1;
	private static final int TYPE_INVESTMENT_ALT = 2;
	private static final int TYPE_DEPOSIT = 3;
	private static final int TYPE_GET_MONEY = 4;
	private static final String TAG = "TradeRecordsActivity";
	private static final int REQUEST_CODE_A = 66;
	private static final int REQUEST_CODE_B = 77;
	private static final int REQUEST_CODE_C = 88;
	private static final int REQUEST_CODE_D = 99;
	/**
	 * The four tab labels in page order 0 to 3; the shown page's tab is red and the others
	 * grey-blue.
	 */
	private TextView tabRecharge, tabInvestment, tabDeposit, tabGetMoney;
	private ViewPager viewPager;// 页卡内容

	private ArrayList<View> pageViews;
	private View rechargeView;
	private View investmentView;
	private View depositView;
	private View getMoneyView;

	/**
	 * Package-visible, like the adapters, counters and record lists below, so helper classes in
	 * this package can reach them.
	 */
	ListViewRefsh rechargeList;
	LinearLayout rechargeEmpty;
	ListViewRefsh investmentList;
	LinearLayout investmentEmpty;
	ListViewRefsh depositList;
	LinearLayout depositEmpty;
	ListViewRefsh getMoneyList;
	LinearLayout getMoneyEmpty;

	SwipeRefreshLayout rechargeRefresh, investmentRefresh, depositRefresh,
	getMoneyRefresh;// 刷新

	/**
	 * Hold the latest RSA-encrypted user and session ids; each loadRecords call overwrites them.
	 */
	private String encryptedUserId, encryptedSessionId;
	private SharedPreferences preferences;
	TradeRecordAdapter rechargeAdapter; // 充值数据
	AssetRecordAdapter investmentAdapter;// 投资数据
	PaymentRecordAdapter getMoneyAdapter;// 收款数据
	public WithdrawalRecordAdapter depositAdapter;// 提现数据
	private ListViewRefsh currentList;// 当前ViewPage的加载view

	private ImageView cursor;// 动画图片
	/**
	 * Left margin that centres the cursor image under the first quarter of the screen; set by
	 * initCursor.
	 */
	private int offset = 0;// 动画图片偏移量
	private int cursor_width;// 动画图片宽度
	// 加载状态
	LoadState loadState = LoadState.FINISH;
	int rechargeLastId = 1000000;
	int investmentLastId = 1000000;
	int depositLastId = 1000000;
	int getMoneyLastId = 1000000;

	/**
	 * The page number each tab requests when its page is selected while its adapter is still null;
	 * all start at 1.
	 */
	int rechargeStartPage = 1;
	int investmentStartPage = 1;
	int depositStartPage = 1;
	int getMoneyStartPage = 1;

	/**
	 * Index of the page the cursor currently sits under, used as the start point of the next
	 * cursor animation.
	 */
	private int currentPosition = 0;
	// 数据集合
	ArrayList<TradeRecordsBean.Recharge> rechargeRecords = new ArrayList<TradeRecordsBean.Recharge>();// RechargeList
	ArrayList<TradeRecordsBean.Investment> investmentRecords = new ArrayList<TradeRecordsBean.Investment>();// InvestmentList
	ArrayList<TradeRecordsBean.Withdrawals> getMoneyRecords = new ArrayList<TradeRecordsBean.Withdrawals>();// GetMoneyList
	ArrayList<TradeRecordsBean.Payment> depositRecords = new ArrayList<TradeRecordsBean.Payment>();// DepositList
	// 消息处理器
	Handler handler = new TradeRecordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traderecord);
		// All view setup and the first request run from initTitleBar, so the layout must be set
		// before it.
		initTitleBar();
	}

	// 初始化头标题部分
	protected void initTitleBar() {

		TextView tv_title_text = (TextView) findViewById(R.id.tv_title_text);
		TextView btn_title_left = (TextView) findViewById(R.id.btn_title_left);
		TextView btn_title_right = (TextView) findViewById(R.id.btn_title_right);

		tv_title_text.setText("交易记录");
		btn_title_right.setVisibility(View.GONE);

		preferences = getSharedPreferences("userInfo",
				Activity.MODE_PRIVATE);

		btn_title_left.setOnClickListener(new TradeRecordBackListener(this));

		// initCursor must run before initViewPager: the PageChangeListener created there reads
		// offset and cursor_width in its field initializers, and would get zeros otherwise.
		initCursor();
		initTabs();
		initViewPager();

		// The pager's listener is attached after page 0 is already current, so page 0 gets no
		// onPageSelected call at start; this request fills it instead.
		loadFirstPage();

	}

	private void loadFirstPage() {
		loadRecords(1, 1);
	}

	/**
	 * 初始化动画，这个就是页卡滑动时，下面的横线也滑动的效果，在这里需要计算一些数据
	 */
	private void initCursor() {
		cursor = (ImageView) findViewById(R.id.cursor);
		cursor_width = BitmapFactory.decodeResource(getResources(),
				R.drawable.line_on).getWidth();// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int windows_width = dm.widthPixels;// 获取分辨率宽度
		// Example: a 1080 px screen and a 60 px image give (1080 / 4 - 60) / 2 = (270 - 60) / 2 =
		// 105, so the line sits 105 px into the first quarter.
		offset = (windows_width / 4 - cursor_width) / 2;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		cursor.setImageMatrix(matrix);// 设置动画初始位置
	}

	/**
	 * 初始化标签
	 */
	private void initTabs() {
		tabRecharge = (TextView) findViewById(R.id.tv_recharge);
		tabInvestment = (TextView) findViewById(R.id.tv_investment);
		tabDeposit = (TextView) findViewById(R.id.tv_deposit);
		tabGetMoney = (TextView) findViewById(R.id.tv_get_money);

		// Each index matches the page order in initViewPager: recharge 0, investment 1, deposit 2,
		// get-money 3.
		tabRecharge.setOnClickListener(new TabClickListener(0));
		tabInvestment.setOnClickListener(new TabClickListener(1));
		tabDeposit.setOnClickListener(new TabClickListener(2));
		tabGetMoney.setOnClickListener(new TabClickListener(3));
	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pageViews = new ArrayList<View>();

		LayoutInflater inflater = getLayoutInflater();

		rechargeView = inflater.inflate(R.layout.my_asset_recharge_list, null);
		investmentView = inflater.inflate(R.layout.my_asset_investment_list,
				null);
		depositView = inflater.inflate(R.layout.my_asset_deposit_list,
				null);
		getMoneyView = inflater.inflate(R.layout.my_asset_get_money_list,
				null);

		// The order added here is the page index used by the tabs, the cursor and onPageSelected.
		pageViews.add(rechargeView);
		pageViews.add(investmentView);
		pageViews.add(depositView);
		pageViews.add(getMoneyView);

		// 查找各自列表
		rechargeList = (ListViewRefsh) rechargeView
				.findViewById(R.id.lv_recharge);
		rechargeEmpty = (LinearLayout) rechargeView
				.findViewById(R.id.ll_empty_recharg);
		investmentList = (ListViewRefsh) investmentView
				.findViewById(R.id.lv_investment);
		// The recharge list keeps its divider; the other three lists have it removed.
		investmentList.setDivider(null);
		investmentEmpty = (LinearLayout) investmentView
				.findViewById(R.id.ll_empty_investment);
		depositList = (ListViewRefsh) depositView
				.findViewById(R.id.lv_deposit);
		depositList.setDivider(null);
		depositEmpty = (LinearLayout) depositView
				.findViewById(R.id.ll_empty_deposit);
		getMoneyList = (ListViewRefsh) getMoneyView
				.findViewById(R.id.lv_get_money);
		getMoneyList.setDivider(null);
		getMoneyEmpty = (LinearLayout) getMoneyView
				.findViewById(R.id.ll_empty_getmoney);
		// 每个子View一个刷新
		rechargeRefresh = (SwipeRefreshLayout) rechargeView
				.findViewById(R.id.rechange_swipelayout);
		investmentRefresh = (SwipeRefreshLayout) investmentView
				.findViewById(R.id.investment_swipelayout);
		depositRefresh = (SwipeRefreshLayout) depositView
				.findViewById(R.id.deposit_swipelayout);
		getMoneyRefresh = (SwipeRefreshLayout) getMoneyView
				.findViewById(R.id.getmoney_swipelayout);

		// Must run after all four lists and refresh layouts are looked up, since it registers a
		// listener on each.
		initRefreshListeners();

		viewPager.setAdapter(new ViewListPagerAdapter(pageViews));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}

	// 下拉刷新事件
	private void initRefreshListeners() {
		// 设置刷新时动画的颜色
		rechargeRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		investmentRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		depositRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		getMoneyRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		// 设置下拉刷新监听
		rechargeRefresh.setOnRefreshListener(new RechargeRefreshListener(this));
		investmentRefresh
		.setOnRefreshListener(new InvestmentRefreshListener(this));
		depositRefresh.setOnRefreshListener(new WithdrawalsRefreshListener(this));
		getMoneyRefresh.setOnRefreshListener(new PaymentRefreshListener(this));
		// 设置加载更多
		rechargeList.setLoadMoreListen(new RechargeLoadMoreListener(this));
		investmentList
		.setLoadMoreListen(new InvestmentLoadMoreListener(this));
		depositList.setLoadMoreListen(new WithdrawalsLoadMoreListener(this));
		getMoneyList.setLoadMoreListen(new PaymentLoadMoreListener(this));

	}

	/**
	 * 加载数据
	 */
	protected void loadRecords(int pageIndex, int currentType) {

		// Nothing in this method hides the indicator again.
		showLoading();

		Map<String, String> requestParams = new HashMap<String, String>();
		// A missing key yields an empty string, which is still encrypted and sent.
		SharedPreferences preferences = getSharedPreferences(
				"userInfo", Activity.MODE_PRIVATE);

		String userId = preferences.getString("userId", "");
		String sessionId = preferences.getString("sessionId", "");

		// Both ids use the same public key. If encryption throws, the exception is only printed
		// and the fields keep their earlier values, which are null on the first call.
		try {
			encryptedUserId = RsaUtil
					.encrypt(userId,
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
			encryptedSessionId = RsaUtil
					.encrypt(sessionId,
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e) {
			e.printStackTrace();
		}

		LogUtil.info(TAG, "加密后的userid:" + encryptedUserId);
		requestParams.put("userId", encryptedUserId);
		requestParams.put("sessionId", encryptedSessionId);
		// Page and type are sent as decimal strings; loadRecords(2, 3) sends pageNum "2" and type
		// "3".
		requestParams.put("pageNum", pageIndex + "");
		requestParams.put("type", currentType + "");

		LogUtil.error(TAG, "PageIndex:" + pageIndex + "currentType"
				+ currentType);

		// The response listener receives currentType along with the activity; the error listener
		// receives only the activity.
		HttpUtil.postVolleyJson(
				getApplicationContext(),
				requestParams,
				"http://app.wallet.example:9088/Cxf_app/center/tradeRecord",
				new TradeRecordsResponseListener(this, currentType),
				new TradeRecordsErrorListener(this));

	}

	/**
	 * 标签的单击事件监听
	 */
	private class TabClickListener implements View.OnClickListener {
		private int position = 0;

		public TabClickListener(int i) {
			position = i;
		}

		@Override
		public void onClick(View v) {
			// setCurrentItem fires onPageSelected only when the page actually changes, so
			// recolouring here also covers a click on the tab already shown.
			viewPager.setCurrentItem(position);
			int colorA = Color.rgb(229, 28, 35);
			int colorB = Color.parseColor("#819aa1");
			switch (position) {
			case 0:
				tabRecharge.setTextColor(colorA);
				tabInvestment.setTextColor(colorB);
				tabDeposit.setTextColor(colorB);
				tabGetMoney.setTextColor(colorB);
				break;

			case 1:
				tabInvestment.setTextColor(colorA);
				tabRecharge.setTextColor(colorB);
				tabDeposit.setTextColor(colorB);
				tabGetMoney.setTextColor(colorB);
				break;

			case 2:
				tabDeposit.setTextColor(colorA);
				tabInvestment.setTextColor(colorB);
				tabRecharge.setTextColor(colorB);
				tabGetMoney.setTextColor(colorB);
				break;

			case 3:
				tabGetMoney.setTextColor(colorA);
				tabInvestment.setTextColor(colorB);
				tabDeposit.setTextColor(colorB);
				tabRecharge.setTextColor(colorB);
				break;

			default:
				break;
			}
		}

	}

	/**
	 * 页卡切换监听
	 */
	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		// 左右滑动切换滑块移动量，滑块宽度+偏移量*2
		int one = offset * 2 + cursor_width;
		int two = one * 2;

		@Override
		public void onPageSelected(int arg0) {

			switch (arg0) {

			case 0:

				// Requests data only while this tab's adapter is still null; once it is set,
				// selecting the page just recolours the tabs.
				if (rechargeAdapter == null) {
					loadRecords(rechargeStartPage, 1);
				}

				tabRecharge.setTextColor(Color.rgb(229, 28, 35));
				tabInvestment.setTextColor(Color.parseColor("#819aa1"));
				tabDeposit.setTextColor(Color.parseColor("#819aa1"));
				tabGetMoney.setTextColor(Color.parseColor("#819aa1"));

				break;

			case 1:

				if (investmentAdapter == null) {
					loadRecords(investmentStartPage, 2);
				}

				tabInvestment.setTextColor(Color.rgb(229, 28, 35));
				tabRecharge.setTextColor(Color.parseColor("#819aa1"));
				tabDeposit.setTextColor(Color.parseColor("#819aa1"));
				tabGetMoney.setTextColor(Color.parseColor("#819aa1"));

				break;

			case 2:

				if (depositAdapter == null) {
					loadRecords(depositStartPage, 3);// 收款类型为3
				}

				tabDeposit.setTextColor(Color.rgb(229, 28, 35));
				tabInvestment.setTextColor(Color.parseColor("#819aa1"));
				tabRecharge.setTextColor(Color.parseColor("#819aa1"));
				tabGetMoney.setTextColor(Color.parseColor("#819aa1"));

				break;

			case 3:

				if (getMoneyAdapter == null) {
					loadRecords(getMoneyStartPage, 4);
				}

				tabInvestment.setTextColor(Color.parseColor("#819aa1"));
				tabDeposit.setTextColor(Color.parseColor("#819aa1"));
				tabRecharge.setTextColor(Color.parseColor("#819aa1"));
				tabGetMoney.setTextColor(Color.rgb(229, 28, 35));

				break;

			case 4:
				tabGetMoney.setTextColor(Color.rgb(229, 28, 35));
				tabInvestment.setTextColor(Color.parseColor("#819aa1"));
				tabDeposit.setTextColor(Color.parseColor("#819aa1"));
				tabRecharge.setTextColor(Color.parseColor("#819aa1"));
				break;

			default:
				break;

			}

			// Slides the cursor one step per page; going from page 1 to page 3 with one = 270
			// animates x from 270 to 810.
			Animation animation = new TranslateAnimation(one
					* currentPosition, one * arg0, 0, 0);
			// Updated right away so the next selection starts from this page.
			currentPosition = arg0;
			// Keeps the cursor at its end position once the 300 ms slide finishes; otherwise it
			// would return to the matrix offset.
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursor.startAnimation(animation);

			switch (viewPager.getCurrentItem()) {
			default:
				break;
			}

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

	}

	/**
	 * Loading modes held in loadState, which starts as FINISH.
	 */
	enum LoadState {
		FINISH, LOADMORE, REFRESH
	}

}
