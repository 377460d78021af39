/*
 * Shows one investment project's details as five ViewPager pages switched by a RadioGroup: a paged
 * list of investment records with a three-slot header, and four WebViews for project information,
 * risk control, repayment schedule and safety. onCreate reads the loan id, mark and starting tab
 * from the Intent and resolves the safety and project-info URLs from a serialized bean or fixed
 * defaults. It then builds the title bar, pages and tabs in that order and requests the first page
 * of records. Records are posted through HttpUtil to listener objects that are handed this
 * activity, and the package-visible investUsers list, currentPage and bind/header methods are
 * reachable from them.
 */
package com.evvotro.xzqb.product;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.adapter.ViewListPagerAdapter;
import com.evvotro.xzqb.bean.AliveBaoBean;
import com.evvotro.xzqb.bean.InvestmentListBean;
import com.evvotro.xzqb.bean.LoanInfoBean;
import com.evvotro.xzqb.util.EventTracker;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener only for the title bar's left button, the one view this class
 * registers itself on.
 */
public class ProjectDetailsActivity extends BaseActivity implements
		View.OnClickListener {

	protected static final String TAG = "ProjectDetailsActivity";
	PullToRefreshListView pullListView;
	private ListView innerListView;
	private View headerView;

	private final static int DEFAULT_INDEX = 1;

	private ImageView goldImage1;
	private ImageView goldImage2;
	private ImageView goldImage3;

	TextView phoneText1;
	TextView phoneText2;
	TextView phoneText3;

	TextView moneyText1;
	TextView moneyText2;
	TextView moneyText3;

	private ImageView nobodyImage2;
	private ImageView nobodyImage3;
	private TextView nobodyText;

	private RadioGroup unusedTabGroup;
	private RadioButton unusedTab1;
	private RadioButton unusedTab2;

	private TextView titleLeftButton;
	private TextView titleText;
	private TextView titleRightButton;
	private RadioGroup tabGroup;

	RadioButton investmentTab;
	RadioButton safeTab;
	RadioButton infoTab;
	RadioButton riskControlTab;
	RadioButton repaymentScheduleTab;

	ViewPager viewPager;
	FrameLayout container;
	private View emptyView;

	private WebView safeWebView;
	private WebView infoWebView;
	private WebView riskControlWebView;
	private WebView repaymentWebView;

	// 投资记录数据
	int pageTotal;
	/**
	 * One-based page number. It is sent as the request's currentPage and also drives the scroll
	 * position in bindInvestList.
	 */
	int currentPage = 1;
	/**
	 * Page size, sent as itemCount and reused as the scroll stride in bindInvestList.
	 */
	private static final int ITEMS_PER_PAGE = 10;
	protected boolean isLoading = false;
	// 用来保存集合数据
	public ArrayList<InvestmentListBean.Data.InvestUsers> investUsers = new ArrayList<InvestmentListBean.Data.InvestUsers>();
	InvestUserAdapter adapter;

	public LoanInfoBean loanInfo;
	private AliveBaoBean aliveBaoBean;

	private String loanId;
	private String listNo;
	String remark;
	private String safeUrl;
	private String projectInfoUrl;
	String markType;

	/**
	 * Built with this activity at field initialisation, before onCreate runs.
	 */
	Handler handler = new ProjectDetailsMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_details);

		Intent intent = getIntent();
		// loanId feeds the project-info default URL, the repayment URL and every record request.
		// mark picks the URL branch below, and listNo picks the starting tab.
		loanId = intent.getStringExtra("loanId");
		markType = intent.getStringExtra("mark");// 2活期宝 1节节升 0定期标
		listNo = intent.getStringExtra("listNo");
		try {
			// For marks "0" and "1" the URLs come from loanInfoBean. Inside that bean, the branch
			// follows loanInfo.data.data.loanType, not the mark. With no bean, the mark alone
			// picks the defaults.
			if ("0".equals(markType) || "1".equals(markType)) {
				loanInfo = (LoanInfoBean) intent.getSerializableExtra("loanInfoBean");
				if (loanInfo == null || loanInfo.equals("")) {
					if (markType.equals("0")) {
						LogUtil.debug(TAG, "走到了定期标拉默认互动安全保障，项目详情");
						projectInfoUrl = "http://www.wallet.example/pcstatic/v2.3/infor.html?loanid=" + loanId;
						LogUtil.debug(TAG, "项目详情ulr" + projectInfoUrl);
						safeUrl = "http://www.wallet.example/pcstatic/v2.3/safety.html";
					} else if (markType.equals("1")) {
						LogUtil.debug(TAG, "走到了节节升拉默认互动安全保障，项目详情");
						projectInfoUrl = "http://www.wallet.example/pcstatic/v2.0/infor_jjs.html";
						LogUtil.debug(TAG, "项目详情ulr" + projectInfoUrl);
						safeUrl = "http://www.wallet.example/pcstatic/v2.3/safety.html";
					}
				} else {
					// 定期标
					if (loanInfo.data.data.loanType.equals("0")) {
						LogUtil.debug(TAG, "走到了定期标拉");
						// Both values of type resolve the same way. A non-empty loanInfoMsgUrl is
						// used with "?loanid=" plus loanId appended; otherwise the default info
						// page is used with the same suffix. Only the log text differs.
						if ("1".equals(loanInfo.data.data.type)) {
							if (TextUtils.isEmpty(loanInfo.data.data.loanInfoMsgUrl)) {
								LogUtil.debug(TAG, "走到了定期标拉网上互动项目信息");
								projectInfoUrl = "http://www.wallet.example/pcstatic/v2.3/infor.html?loanid="
										+ loanId;
								LogUtil.debug(TAG, "项目详情ulr" + projectInfoUrl);
							} else {
								LogUtil.debug(TAG, "走到了定期标拉默认互动项目信息");
								projectInfoUrl = loanInfo.data.data.loanInfoMsgUrl + "?loanid=" + loanId;
								LogUtil.debug(TAG, "项目详情ulr" + projectInfoUrl);
							}
						} else {
							if (TextUtils.isEmpty(loanInfo.data.data.loanInfoMsgUrl)) {
								// 拉到了默认
								projectInfoUrl = "http://www.wallet.example/pcstatic/v2.3/infor.html?loanid="
										+ loanId;
								LogUtil.debug(TAG, "走到了定期标 默认互动项目信息");
								LogUtil.debug(TAG, "项目详情ulr" + projectInfoUrl);
							} else {
								// 拉取网上
								LogUtil.debug(TAG, "走到了定期标拉拉网上互动项目信息");
								projectInfoUrl = loanInfo.data.data.loanInfoMsgUrl + "?loanid=" + loanId;
								LogUtil.debug(TAG, "项目详情ulr" + projectInfoUrl);
							}
						}
						// The safety URL is chosen separately from the info URL, so a bean can
						// override one and leave the other at its default.
						if (!TextUtils.isEmpty(loanInfo.data.data.safeUrlAndroid)) {
							LogUtil.debug(TAG, "走到了定期标拉网上互动项目信息");
							safeUrl = loanInfo.data.data.safeUrlAndroid;
						} else {
							// 没拉到是 默认
							safeUrl = "http://www.wallet.example/pcstatic/v2.3/safety.html";
							LogUtil.debug(TAG, "走到了定期标拉默认互动安全保障");
						}

					} else if (loanInfo.data.data.loanType.equals("1")) {
						if (TextUtils.isEmpty(loanInfo.data.data.loanInfoMsgUrl)) {
							// 拉取默认
							projectInfoUrl = "http://www.wallet.example/pcstatic/v2.0/infor_jjs.html";
							LogUtil.debug(TAG, "项目详情ulr" + projectInfoUrl);
							LogUtil.debug(TAG, "走到了节节升拉默认互动项目信息");
						} else {
							// 拉取网上
							projectInfoUrl = loanInfo.data.data.loanInfoMsgUrl;
							LogUtil.debug(TAG, "项目详情ulr" + projectInfoUrl);
							LogUtil.debug(TAG, "走到了节节升拉网上 互动项目信息");
						}
						if (!TextUtils.isEmpty(loanInfo.data.data.safeUrlAndroid)) {
							// 拉去到动态
							safeUrl = loanInfo.data.data.safeUrlAndroid;
							LogUtil.debug(TAG, "走到了节节升拉网上 互动安全保障");
						} else {
							safeUrl = "http://www.wallet.example/pcstatic/v2.3/safety.html";
							LogUtil.debug(TAG, "走到了节节升拉默认互动安全保障");
						}
					}
				}
			} else if ("2".equals(markType)) {
				LogUtil.debug(TAG, "进入活期宝拉");
				// Mark "2" reads a different extra, aliveBaoBean. Its safeInfo and projectInfo
				// fields each override their own default independently.
				aliveBaoBean = (AliveBaoBean) intent.getSerializableExtra("aliveBaoBean");
				if (aliveBaoBean == null || aliveBaoBean.equals("")) {
					safeUrl = "http://www.wallet.example/pcstatic/v2.3/safety.html";
					projectInfoUrl = "http://www.wallet.example/pcstatic/v2.0/infor_hqb.html";
				} else {
					if (!TextUtils.isEmpty(aliveBaoBean.data.data.safeInfo)) {
						// 网上的
						safeUrl = aliveBaoBean.data.data.safeInfo;
						LogUtil.debug(TAG, "进入活期宝拉 网上 安全保障");
					} else {
						safeUrl = "http://www.wallet.example/pcstatic/v2.3/safety.html";
						LogUtil.debug(TAG, "进入活期宝拉 默认 安全保障");
					}
					if (!TextUtils.isEmpty(aliveBaoBean.data.data.projectInfo)) {
						projectInfoUrl = aliveBaoBean.data.data.projectInfo;
						LogUtil.debug(TAG, "进入活期宝拉 网上 项目信息");
					} else {
						projectInfoUrl = "http://www.wallet.example/pcstatic/v2.0/infor_hqb.html";
						LogUtil.debug(TAG, "进入活期宝拉 默认 项目信息");
					}
				}
			}

		} catch (Exception e1) {
			// Only URLs still null are filled, so a value set before the exception is kept.
			// Example: mark "1" with a null loanType throws at the equals call, and both URLs then
			// take the mark-"1" defaults.
			LogUtil.info(TAG, "项目详情数据解析异常，使用默认地址：" + e1);
			if (safeUrl == null) {
				safeUrl = "http://www.wallet.example/pcstatic/v2.3/safety.html";
			}
			if (projectInfoUrl == null) {
				// The fallback info page follows the mark. Any mark other than "1" or "2",
				// including null, gets the page with loanId appended.
				if ("1".equals(markType)) {
					projectInfoUrl = "http://www.wallet.example/pcstatic/v2.0/infor_jjs.html";
				} else if ("2".equals(markType)) {
					projectInfoUrl = "http://www.wallet.example/pcstatic/v2.0/infor_hqb.html";
				} else {
					projectInfoUrl = "http://www.wallet.example/pcstatic/v2.3/infor.html?loanid=" + loanId;
				}
			}
		}
		// The order matters. initTitleBar finds viewPager and the tabs, initViewPager loads the
		// URLs resolved above into the WebViews, and initTabs needs both the tabs and the pager's
		// adapter.
		initTitleBar();
		initViewPager();
		initTabs();
		loadInvestmentRecords();
	}

	private void initTabs() {
		// listNo is the page index, matching the page order built in initViewPager: 0 records, 1
		// info, 2 risk control, 3 repayment, 4 safety. The tab-change listener is attached after
		// this block, so the programmatic setChecked calls here do not trigger it. An unmatched
		// listNo leaves page 0 selected.
		if ("0".equals(listNo)) {
			investmentTab.setChecked(true);
			viewPager.setCurrentItem(0);
			EventTracker.onEvent("投资列表—项目详情", false);
		} else if ("4".equals(listNo)) {
			safeTab.setChecked(true);
			viewPager.setCurrentItem(4);
			EventTracker.onEvent("安全保障—项目详情", false);
		} else if ("1".equals(listNo)) {
			infoTab.setChecked(true);
			viewPager.setCurrentItem(1);
			EventTracker.onEvent("项目信息—项目详情", false);
		} else if ("2".equals(listNo)) {
			riskControlTab.setChecked(true);
			viewPager.setCurrentItem(2);
			EventTracker.onEvent("项目信息—项目详情", false);
		} else if ("3".equals(listNo)) {
			repaymentScheduleTab.setChecked(true);
			viewPager.setCurrentItem(3);
			EventTracker.onEvent("项目信息—项目详情", false);
		}
		// 点击标签页切换页面
		tabGroup.setOnCheckedChangeListener(new ProjectDetailsTabListener(this));
	}

	private void initTitleBar() {
		titleLeftButton = (TextView) findViewById(R.id.btn_title_left);
		// Clears the label text while keeping the button clickable; the left button finishes the
		// activity in onClick.
		titleLeftButton.setText("");
		titleLeftButton.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.tv_title_text);
		titleText.setText("项目详情");

		titleRightButton = (TextView) findViewById(R.id.btn_title_right);
		titleRightButton.setText("");

		tabGroup = (RadioGroup) findViewById(R.id.project_details_rg);
		investmentTab = (RadioButton) findViewById(R.id.project_details_investment);
		safeTab = (RadioButton) findViewById(R.id.project_details_safe);
		infoTab = (RadioButton) findViewById(R.id.project_details_info);
		riskControlTab = (RadioButton) findViewById(R.id.project_risk_control);
		repaymentScheduleTab = (RadioButton) findViewById(R.id.project_repayment_schedule);

		// viewPager is looked up here, so initViewPager must run after this method.
		viewPager = (ViewPager) findViewById(R.id.my_investment_viewpager);
	}

	private void initViewPager() {
		List<View> views = new ArrayList<View>();
		// 投资记录列表视图 加入到视图列表中
		View view1 = getLayoutInflater().inflate(R.layout.project_investment_details, null);
		pullListView = (PullToRefreshListView) view1.findViewById(R.id.ptrlv);
		// Records are shown in the ListView held by PullToRefreshListView. The header goes onto
		// that inner list, so it is list position 0 and data rows start at position 1.
		innerListView = pullListView.getmListView();
		headerView = View.inflate(this, R.layout.header_investment_list, null);
		nobodyText = (TextView) headerView.findViewById(R.id.tv_nobody);
		goldImage1 = (ImageView) headerView.findViewById(R.id.iv_gold1);
		goldImage2 = (ImageView) headerView.findViewById(R.id.iv_gold2);
		goldImage3 = (ImageView) headerView.findViewById(R.id.iv_gold3);
		moneyText1 = (TextView) headerView.findViewById(R.id.tv_money1);
		moneyText2 = (TextView) headerView.findViewById(R.id.tv_money2);
		moneyText3 = (TextView) headerView.findViewById(R.id.tv_money3);
		phoneText1 = (TextView) headerView.findViewById(R.id.tv_phone1);
		phoneText2 = (TextView) headerView.findViewById(R.id.tv_phone2);
		phoneText3 = (TextView) headerView.findViewById(R.id.tv_phone3);
		nobodyImage2 = (ImageView) headerView.findViewById(R.id.iv_nobody2);
		nobodyImage3 = (ImageView) headerView.findViewById(R.id.iv_nobody3);
		((ImageView) headerView.findViewById(R.id.tv_question)).setOnClickListener(new ProjectDetailsClickListener(this));

		// The header is added before any adapter is set in bindInvestList.
		innerListView.addHeaderView(headerView);
		container = ((FrameLayout) view1.findViewById(R.id.fl_container));

		// 安全保障视图 加入到视图列表中
		View view2 = getLayoutInflater().inflate(R.layout.project_details_safe, null);
		safeWebView = (WebView) view2.findViewById(R.id.web_safe);

		// Each WebView gets JavaScript, its own client and no caching, so every load fetches the
		// page again.
		safeWebView.getSettings().setJavaScriptEnabled(true);// 开启js支持
		safeWebView.setWebViewClient(new ProjectDetailsWebViewClient(this));
		// 设置缓存模式 不使用缓存
		safeWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		safeWebView.loadUrl(safeUrl);

		View view3 = getLayoutInflater().inflate(R.layout.project_details_info, null);
		infoWebView = (WebView) view3.findViewById(R.id.web_info);
		infoWebView.getSettings().setJavaScriptEnabled(true);// 开启js支持
		infoWebView.setWebViewClient(new ProjectDetailsWebViewClient2(this));
		infoWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		infoWebView.loadUrl(projectInfoUrl);

		// 风控措施视图 加入到视图列表中
		View view4 = getLayoutInflater().inflate(R.layout.project_risk_control_layout, null);
		riskControlWebView = (WebView) view4.findViewById(R.id.web_risk_control);

		riskControlWebView.getSettings().setJavaScriptEnabled(true);// 开启js支持
		riskControlWebView.setWebViewClient(new ProjectDetailsWebViewClient3(this));
		// 设置缓存模式 不使用缓存
		riskControlWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// The risk-control page is a fixed URL that does not vary with the loan or mark.
		riskControlWebView.loadUrl("http://www.wallet.example/pcstatic/v2.0/riskControl.html");

		View view5 = getLayoutInflater().inflate(R.layout.project_repayment_schedule_layout, null);
		repaymentWebView = (WebView) view5.findViewById(R.id.web_repayment_schedule);

		repaymentWebView.getSettings().setJavaScriptEnabled(true);// 开启js支持
		repaymentWebView.setWebViewClient(new ProjectDetailsWebViewClient4(this));
		repaymentWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// The repayment page always takes loanId, whatever the mark.
		repaymentWebView.loadUrl("http://www.wallet.example/pcstatic/v2.0/repayPlan.html?loanid=" + loanId);
		LogUtil.info(TAG, "定期还款计划ulr+loanid" + "http://www.wallet.example/pcstatic/v2.0/repayPlan.html?loanid="
				+ loanId);

		// The add order sets the page indices that initTabs relies on. The safety view is inflated
		// second but placed last, at index 4.
		views.add(view1);
		views.add(view3);
		views.add(view4);
		views.add(view5);
		views.add(view2);
		
		viewPager.setAdapter(new ViewListPagerAdapter(views));
		viewPager.setCurrentItem(0);
		// Set after the adapter and the initial item, so this setup does not report a page change
		// to the listener.
		viewPager.setOnPageChangeListener(new ProjectDetailsPageChangeListener(this));
	}

	@Override
	public void onClick(View v) {
		// Only the title-bar left button is wired to this listener, so any other id falls to
		// default and does nothing.
		switch (v.getId()) {
		case R.id.btn_title_left:
			finish();
			break;
		default:
			break;
		}
	}

	@org.androidannotations.annotations.Background
	protected void loadInvestmentRecords() {
		showLoading();
		// 分页加载
		Map<String, String> params = new HashMap<String, String>();
		// Every request carries the same loanId, with currentPage and ITEMS_PER_PAGE as strings.
		// The response and error listeners receive this activity.
		params.put("loanId", loanId);
		params.put("currentPage", currentPage + "");
		params.put("itemCount", ITEMS_PER_PAGE + "");
		LogUtil.info(TAG, "请求页码：" + currentPage);
		HttpUtil.postVolleyJson(ProjectDetailsActivity.this.getApplicationContext(), params,
				"http://app.wallet.example:9088/Cxf_wallet_app/loan/getInvestmentRecords",
				new ProjectDetailsInvestmentResponseListener(this),
				new ProjectDetailsErrorListener(this));
	}

	/**
	 * Nothing in this class calls it; it is package-visible. It attaches the pull-to-refresh
	 * listener, sets a new adapter over the shared investUsers list, scrolls, and then ends the
	 * refresh state.
	 */
	final void bindInvestList() {
		// 刷新加载
		pullListView.setOnRefreshListener(new ProjectDetailsRefreshListener(this));
		innerListView.setDivider(null);

		// Each call wraps the same investUsers instance, so all pages loaded so far are listed.
		adapter = new ProjectDetailsActivity.InvestUserAdapter(investUsers);
		innerListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Selects the list position where the current page would start. Example: with currentPage
		// 3, (3 - 1) * 10 = 20. That position counts the header row as 0.
		innerListView.setSelection((currentPage - 1)
				* ITEMS_PER_PAGE);
		pullListView.onRefreshComplete();
	}

	public void showTopInfoDialog() {
		// A full-screen styled dialog that loads a fixed page in its own WebView. It is not
		// cached, so the page is fetched each time it opens.
		final Dialog dialog = new Dialog(this, R.style.mydialogfullscreen);
		View view = View.inflate(this, R.layout.investment_dialog_view, null);
		dialog.setContentView(view);


		WebView webTopInfo = (WebView) view.findViewById(R.id.web_show);
		webTopInfo.getSettings().setJavaScriptEnabled(true);
		webTopInfo.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webTopInfo.loadUrl("http://www.wallet.example/pcstatic/v2.0/topInfo.html");

		Button btnClose = (Button) view.findViewById(R.id.btn_close);

		// The close listener is handed the dialog instance so that it can act on it.
		btnClose.setOnClickListener(new ProjectDetailsDialogListener(this,dialog));
		dialog.setOnCancelListener(new ProjectDetailsCancelListener(this));
		// A touch outside the dialog cancels it, which runs the cancel listener set just above.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * This and the next three methods set the header's three slots for 0, 1, 2 or 3+ investors;
	 * nothing in this class calls them. Each one only shows or replaces views and never hides
	 * views a previous call made visible.
	 */
	final void showNoInvestors() {
		nobodyText.setVisibility(View.VISIBLE);
		moneyText1.setVisibility(View.INVISIBLE);
		goldImage1.setImageResource(R.drawable.icon_emptyfirst);
		goldImage2.setImageResource(R.drawable.icon_emptysecond);
		goldImage3.setImageResource(R.drawable.icon_emptythird);
	}

	/**
	 * Slot 1 shows its phone and amount. Slots 2 and 3 show their empty icons and empty-slot
	 * images.
	 */
	final void showOneInvestor() {
		phoneText1.setVisibility(View.VISIBLE);
		moneyText1.setVisibility(View.VISIBLE);
		nobodyImage2.setVisibility(View.VISIBLE);
		nobodyImage3.setVisibility(View.VISIBLE);
		goldImage2.setImageResource(R.drawable.icon_emptysecond);
		goldImage3.setImageResource(R.drawable.icon_emptythird);
	}

	final void showTwoInvestors() {
		phoneText1.setVisibility(View.VISIBLE);
		moneyText1.setVisibility(View.VISIBLE);
		phoneText2.setVisibility(View.VISIBLE);
		moneyText2.setVisibility(View.VISIBLE);
		nobodyImage3.setVisibility(View.VISIBLE);
		goldImage3.setImageResource(R.drawable.icon_emptythird);
	}

	final void showThreeInvestors() {
		phoneText1.setVisibility(View.VISIBLE);
		moneyText1.setVisibility(View.VISIBLE);
		phoneText2.setVisibility(View.VISIBLE);
		moneyText2.setVisibility(View.VISIBLE);
		phoneText3.setVisibility(View.VISIBLE);
		moneyText3.setVisibility(View.VISIBLE);
	}

	/**
	 * 手机号码打码
	 * 
	 * @param phone
	 *            待打码手机号
	 * @return 返回打码后的手机号
	 */
	public String maskPhone(String phone) {
		// Keeps the first three and last four characters of an 11-character number, for example
		// "13812345678" becomes "138 **** 5678". Any other length is returned unchanged. phone
		// must be non-null, because length() is called on it directly.
		if (phone.length() == 11) {
			return phone.substring(0, 3) + " **** " + phone.substring(7);
		} else {
			return phone;
		}
	}

	/**
	 * Binds each InvestUsers record to a row with masked phone, time and amount, and hides the
	 * trailing line on the last row.
	 */
	public class InvestUserAdapter extends BaseAdapter {

		ArrayList<InvestmentListBean.Data.InvestUsers> users;
		public InvestUserAdapter(
				ArrayList<InvestmentListBean.Data.InvestUsers> users) {
			this.users = users;
		}

		@Override
		public int getCount() {
			return users.size();
		}

		@Override
		public Object getItem(int position) {
			// Positions are not mapped to items: getItem always returns null and getItemId always
			// returns 0.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// A recycled view is reused only when it is a LinearLayout and so carries a ViewHolder
			// tag. Any other view is replaced by a newly inflated row.
			if (convertView == null || !(convertView instanceof LinearLayout)) {
				convertView = View.inflate(ProjectDetailsActivity.this, R.layout.list_item_investment, null);
				holder = new ViewHolder();
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_list_investmentor);
				holder.amountText = (TextView) convertView.findViewById(R.id.tv_list_money);
				holder.timeText = (TextView) convertView.findViewById(R.id.tv_list_time);
				holder.lastLineView = (TextView) convertView.findViewById(R.id.tv_line_last);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (users != null) {
				// Applies the same masking as maskPhone, but checks for null first, so a record
				// with no phone shows blank text.
				if (users.get(position).phone != null && users.get(position).phone.length() == 11) {
					holder.nameText.setText(users.get(position).phone.substring(0, 3) + " **** " + users.get(position).phone.substring(7));
				} else {
					holder.nameText.setText(users.get(position).phone);
				}
			}
			holder.timeText.setText(users.get(position).investTime);

			setAmountText(holder.amountText, users.get(position).investAmount);

			// The trailing line is hidden only on the final row and shown again on every other
			// row, which resets recycled views.
			if (position == users.size() - 1) {
				holder.lastLineView.setVisibility(View.INVISIBLE);
			} else {
				holder.lastLineView.setVisibility(View.VISIBLE);
			}

			return convertView;
		}

		class ViewHolder {
			public TextView nameText;
			public TextView amountText;
			public TextView timeText;
			public TextView lastLineView;
		}

		/**
		 * 设置金额，但去除无效小数点
		 *
		 * @param amountText 要设置金额文本的TextView
		 * @param amount 要设置的金额字符串
		 */
		private void setAmountText(TextView amountText, String amount) {

			if (amount != null) {
				// amount must parse as a double, or parseDouble throws NumberFormatException. A
				// null amount leaves the TextView's previous text, which a recycled row may still
				// hold.
				double d = Double.parseDouble(amount);
				int i = (int) d;

				// Whole numbers drop their decimals: "100.00" becomes 100.0, the cast gives 100,
				// and "100" is shown. "12.50" fails the test and is shown as given. Above the int
				// range the cast saturates, so "3000000000.00" also fails the test and is shown as
				// given.
				if (i == d) {

					if (d == 0) {
						amountText.setText("0");
					} else {
						amountText.setText(Integer.toString(i));
					}

				} else {
					amountText.setText(amount);
				}

			}

		}

	}

}
