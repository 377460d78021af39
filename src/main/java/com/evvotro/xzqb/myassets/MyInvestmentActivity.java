/*
 * Two-tab screen listing the user's investments, with current (demand) holdings on the first
 * ViewPager page and terminal (fixed-term) holdings on the second, switched by a RadioGroup.
 * onCreate only builds views and attaches listeners. onStart reloads the credentials, resets both
 * page counters to 1 and, when a userId exists, requests page 1 of both lists from the same
 * myInvestInfo endpoint, told apart by loanType "1" or "0". Each list is disabled while its
 * request is in flight. refreshCurrent and refreshTerminal re-enable the list and clear the
 * loader, swipe spinner and load-more state. The paging, refresh, tab and item listeners are all
 * handed this activity.
 */
package com.evvotro.xzqb.myassets;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.adapter.CurrentInvestmentAdapter;
import com.evvotro.xzqb.adapter.TerminalInvestmentAdapter;
import com.evvotro.xzqb.adapter.ViewListPagerAdapter;
import com.evvotro.xzqb.bean.InvestentCurrentBean;
import com.evvotro.xzqb.bean.InvestentTerminalBean;
import com.evvotro.xzqb.util.LoadingHelper;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.UserPrefs;
import com.evvotro.xzqb.view.ListViewRefsh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的投资
 * 
 */
public class MyInvestmentActivity extends BaseActivity implements
    View.OnClickListener {

  private TextView leftButton;
  private TextView titleText;
  private TextView rightButton;

  TextView totalAssetsText;
  TextView totalRevenueText;
  private static final int LIMIT = 0x110;
  private static final int MSG_CURRENT_SUCCESS = 1;
  private static final int MSG_CURRENT_FAILED = 2;
  private static final int REQUEST_CURRENT = 0xAA11;
  private static final int MSG_TERMINAL_SUCCESS = 3;
  private static final int MSG_TERMINAL_FAILED = 4;
  private static final int REQUEST_TERMINAL = 0xBB22;
  private static final String TAG = "MyInvestmentActivity";
  private LoadingHelper loadingHelper;

  String userId;
  private String sessionId;
  UserPrefs userInfo;
  Context context;

  SwipeRefreshLayout terminalRefresh;
  SwipeRefreshLayout currentRefresh;

  // 活期
  CurrentInvestmentAdapter currentAdapter;
  // 定期
  TerminalInvestmentAdapter terminalAdapter;
  LinearLayout currentZeroLayout;
  LinearLayout terminalZeroLayout;
  TextView terminalGoUseButton;
  private RadioGroup tabGroup;
  RadioButton currentTab;
  RadioButton terminalTab;
  ViewPager viewPager;
  ListViewRefsh currentList;
  ListViewRefsh terminalList;
  /**
   * The current tab keeps two separate lists, one for demand-treasure loans and one for current
   * loans; both start empty.
   */
  List<InvestentCurrentBean.DataEntity.Data.DemandTreasureLoansEntity> currentDemandData = new ArrayList<InvestentCurrentBean.DataEntity.Data.DemandTreasureLoansEntity>();
  List<InvestentCurrentBean.DataEntity.Data.CurrentLoansEntity> currentLoanData = new ArrayList<InvestentCurrentBean.DataEntity.Data.CurrentLoansEntity>();
  List<InvestentTerminalBean.Data.DataEntity.RegularLoansEntity> terminalData = new ArrayList<InvestentTerminalBean.Data.DataEntity.RegularLoansEntity>();
  /**
   * Pages count from 1 with 5 items each; for example, page 2 sends currentPage "2" and
   * numberOfItems "5". onStart resets the page to 1.
   */
  int currentPage = 1;
  int currentPageSize = 5;

  int terminalPage = 1;
  int terminalPageSize = 5;

  /**
   * Created as a field initializer around this activity, before onCreate runs.
   */
  Handler handler = new MyInvestmentHandler(MyInvestmentActivity.this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_investment);

    // The order is required: initTitleBar binds viewPager, which initPages uses, and bindListeners
    // needs the tabs from the first call and the lists and refresh layouts from the second.
    initTitleBar();
    initPages();
    bindListeners();

  }

  private void initUserInfo() {
    context = MyInvestmentActivity.this;
    loadingHelper = LoadingHelper.getInstance(this);
    userInfo = UserPrefs.getInstance(this);

    try {
      sessionId = userInfo.getEncryptedSessionId();
      userId = userInfo.getEncryptedUserId();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private void bindListeners() {
    // The tab is checked before its listener is attached, so this first check does not reach the
    // listener.
    currentTab.setChecked(true);
    tabGroup.setOnCheckedChangeListener(new InvestmentTabChangeListener(
        MyInvestmentActivity.this));
    // Load-more and pull-to-refresh listeners get this activity, so they can call the load methods
    // with their own page numbers.
    currentList.setLoadMoreListen(new RegularLoadMoreListener(
        MyInvestmentActivity.this));

    currentRefresh
        .setOnRefreshListener(new RegularRefreshListener(
            MyInvestmentActivity.this));

    terminalList.setLoadMoreListen(new CurrentLoadMoreListener(
        MyInvestmentActivity.this));
    terminalRefresh
        .setOnRefreshListener(new CurrentRefreshListener(
            MyInvestmentActivity.this));

    terminalList
        .setOnItemClickListener(new RegularLoanItemClickListener(
            MyInvestmentActivity.this));
    currentList.setOnItemClickListener(new CurrentLoanItemClickListener(
        MyInvestmentActivity.this));

  }

  @Override
  protected void onStart() {
    super.onStart();
    // Credentials, context and loadingHelper are set here, not in onCreate. The load methods
    // depend on them, so they must not run before the first onStart. Re-reading each time picks up
    // a login made elsewhere.
    initUserInfo();
    currentPage = 1;
    terminalPage = 1;
    // With a null or empty userId nothing is requested, and the lists keep whatever they showed
    // before.
    if (!TextUtils.isEmpty(userId)) {
      // Both requests are sent at once with isRefresh true, so the loader shows. Each response
      // listener is given the page number it asked for.
      loadCurrentInvest(true, currentPage, currentPageSize);
      loadTerminalInvest(true, terminalPage, terminalPageSize);
    }

  }

  private void initPages() {
    List<View> views = new ArrayList<View>();
    View first = getLayoutInflater().inflate(R.layout.my_investment_h_layout,
        null);
    View second = getLayoutInflater().inflate(R.layout.my_investment_d_layout,
        null);
    View header = getLayoutInflater().inflate(
        R.layout.my_investent_d_layout_head, null);

    // The current views come from the first pager page and the terminal views from the second.
    currentList = (ListViewRefsh) first.findViewById(R.id.my_current_listview);

    currentRefresh = (SwipeRefreshLayout) first
        .findViewById(R.id.swip_refresh_current);
    currentRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
        android.R.color.holo_red_light, android.R.color.holo_orange_light,
        android.R.color.holo_green_light);

    terminalList = (ListViewRefsh) second
        .findViewById(R.id.my_terminal_listview);
    terminalRefresh = (SwipeRefreshLayout) second
        .findViewById(R.id.swip_refresh_terminal);
    terminalRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
        android.R.color.holo_red_light, android.R.color.holo_orange_light,
        android.R.color.holo_green_light);
    // 资产信息
    totalAssetsText = (TextView) header
        .findViewById(R.id.investent_total_assets);
    totalRevenueText = (TextView) header
        .findViewById(R.id.investent_total_revenue);

    // The header holding total assets and total revenue is attached to the terminal list only, so
    // the totals appear on the second page.
    terminalList.addHeaderView(header);

    // 设置空布局
    currentZeroLayout = (LinearLayout) first
        .findViewById(R.id.zero_record_lly);
    TextView goUse = (TextView) first.findViewById(R.id.go_use);
    goUse.setOnClickListener(new MyCouponsClickListener2(this));

    terminalZeroLayout = (LinearLayout) second
        .findViewById(R.id.zero_record_lly);
    terminalGoUseButton = (TextView) second.findViewById(R.id.go_use);

    terminalGoUseButton
        .setOnClickListener(new MyCouponsClickListener(MyInvestmentActivity.this));

    views.add(first);
    views.add(second);

    // Page index 0 is the current list, matching currentTab being checked in bindListeners.
    viewPager.setAdapter(new ViewListPagerAdapter(views));

    viewPager.setCurrentItem(0);
    viewPager
        .setOnPageChangeListener(new MyInvestmentPageChangeListener(
            MyInvestmentActivity.this));
  }

  private void initTitleBar() {
    leftButton = (TextView) findViewById(R.id.btn_title_left);
    leftButton.setText("");
    leftButton.setOnClickListener(this);

    titleText = (TextView) findViewById(R.id.tv_title_text);
    titleText.setText("我的投资");

    rightButton = (TextView) findViewById(R.id.btn_title_right);
    rightButton.setText("");

    tabGroup = (RadioGroup) findViewById(R.id.my_investment_rg);
    currentTab = (RadioButton) findViewById(R.id.my_investment_rb_h);
    terminalTab = (RadioButton) findViewById(R.id.my_investment_rb_d);
    viewPager = (ViewPager) findViewById(R.id.my_investment_viewpager);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_title_left:
        finish();
        break;

    }
  }

  /**
   * Can be called in any state: the spinner and load-more are only reset if active, and the list
   * is always re-enabled, which undoes the disable in loadCurrentInvest.
   */
  final void refreshCurrent() {
    loadingHelper.dismiss();
    if (currentRefresh.isRefreshing()) {
      currentRefresh.setRefreshing(false);
      LogUtil.debug("Logger", "--------------------------------清空");
    }

    LogUtil.debug("Logger",
        "+--------------------------------------------------------------"
            + currentList.isLoading());
    if (currentList.isLoading()) {

      currentList.loadComplete();

    }
    currentList.setEnabled(true);

  }

  /**
   * Counterpart of refreshCurrent for the terminal list; it undoes the disable in
   * loadTerminalInvest.
   */
  final void refreshTerminal() {
    loadingHelper.dismiss();
    if (terminalRefresh.isRefreshing()) {
      terminalRefresh.setRefreshing(false);
      LogUtil.debug("Logger", "--------------------------------清空");
    }
    LogUtil.debug("Logger",
        "+--------------------------------------------------------------"
            + terminalList.isLoading());
    if (terminalList.isLoading()) {
      terminalList.loadComplete();
    }
    terminalList.setEnabled(true);
  }

  /**
   * 请求活期数据
   */
  final void loadCurrentInvest(boolean isRefresh, int pageNum, int pageSize) {
    // The loader appears only for a refresh; load-more relies on the list's own loading indicator.
    if (isRefresh) {
      loadingHelper.show();
    }
    // Disabled until refreshCurrent re-enables it.
    currentList.setEnabled(false);
    Map<String, String> params = new HashMap<String, String>();
    String encryptUserId = userId;
    String encryptSessionid = sessionId;

    // Despite the variable names, the page values are sent as plain decimal strings.
    String encryptCurrentPage = "" + pageNum;
    String encryptNumberOfItems = "" + pageSize;
    // Uses userInfo, so this must not run before initUserInfo has set it.
    LogUtil.debug(TAG, userInfo.getUserId() + "加密后的userid:" + encryptUserId);
    params.put("userId", encryptUserId);
    params.put("sessionId", encryptSessionid);
    params.put("currentPage", encryptCurrentPage);
    params.put("numberOfItems", encryptNumberOfItems);
    // loadType "1" selects the current loans, while loadTerminalInvest sends "0" to the same URL.
    params.put("loanType", "1");
    HttpUtil.postVolleyJson(context, params,
        "http://service.example:9088/app_api/center/myInvestInfo", new CurrentInvestmentResponseListener(
            this, pageNum), new CurrentInvestmentErrorListener(this));

  }

  /**
   * 请求定期数据
   */
  final void loadTerminalInvest(boolean isRefresh, int pageNum, int pageSize) {
    if (isRefresh) {
      loadingHelper.show();
    }
    // Disabled until refreshTerminal re-enables it.
    terminalList.setEnabled(false);
    Map<String, String> params = new HashMap<String, String>();

    String encryptUserId = userId;
    String encryptSessionid = sessionId;

    String encryptCurrentPage = "" + pageNum;
    String encryptNumberOfItems = "" + pageSize;
    LogUtil.debug(TAG, userInfo.getUserId() + "加密后的userid:" + encryptUserId);
    params.put("userId", encryptUserId);
    params.put("sessionId", encryptSessionid);
    params.put("currentPage", encryptCurrentPage);
    params.put("numberOfItems", encryptNumberOfItems);
    // loanType "0" selects the terminal loans; the other parameters match loadCurrentInvest.
    params.put("loanType", "0");
    HttpUtil.postVolleyJson(context, params,
        "http://service.example:9088/app_api/center/myInvestInfo", new TerminalInvestmentResponseListener(
            this, pageNum), new TerminalInvestmentErrorListener(this));

  }

}
