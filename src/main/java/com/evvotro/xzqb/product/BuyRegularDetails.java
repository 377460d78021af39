/*
 * Shows the detail screen for one purchased fixed-term investment. initViews runs once in
 * onCreate: it reads the order ids and a numeric status code from the launching intent, turns the
 * code into display text, and shows, hides or relabels parts of the layout for that status.
 * onStart runs each time the screen becomes visible: it reloads the encrypted session ids and,
 * when a user id is present, requests the order details through InvestDetailsApi. The response and
 * session-expiry callbacks receive this activity. updateStatus sends an order status change with
 * the same session ids, so it depends on onStart having run first.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.util.InvestDetailsApi;
import com.evvotro.xzqb.util.LoadingHelper;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles its own clicks; only the title-bar back button is registered with this listener.
 */
public class BuyRegularDetails extends BaseActivity implements View.OnClickListener {
	private TextView leftButton;
	private TextView titleLabel;
	private LoadingHelper userManager;
	UserPrefs sessionManager;
	private String userId;
	private String sessionId;
	private View rootView;
	
	private Intent intent;
	
	private String tvTitle;
	TextView rightButton;
	// ----------------定期详情-----------------//
	String state;
	/**
	 * financeStatus only reaches the debug log here, and state holds the mapped display text
	 * rather than the raw intent code.
	 */
	String financeStatus;
	/**
	 * Both ids are copied from intent extras in initViews and sent unchanged as request parameters
	 * by loadDetails.
	 */
	private String tradeOrderId;//交易订单号
	private String loanInvestId;//购买编号
	TextView orderNumber;//订单号
	TextView earningsNumber;//收益数
	TextView accumulativeTotalNumber;//收益总和
	TextView estimatedAnnualReturn;//预计年化收益率
	TextView totalSubscriptionAmount;//认购总额
	/**
	 * These fields are bound to the text_tv1_way and text_tv2_way value views, not to the text_tv1
	 * and text_tv2 label views that the state blocks relabel.
	 */
	TextView text1Way;//收益方式
	TextView text2Way;//收益方式
	TextView dayText1;//天数
	TextView dayText2;//本金天数
	
	LinearLayout repaymentScheduleLayout;//还款计划Layout
	TextView text3Way;//还款方式
	TextView text4Way;
	TextView text5Way;
	
	TextView cancelButton;//取消按钮
	TextView paymentButton;//支付按钮
	
	TextView titleText;//标题
	LinearLayout titleLayout;
	
	TextView buyDateText;//起息日
	TextView fullDateText;//满标日
	TextView interestWayText;//付息方式
	LinearLayout fullDateLayout;
	TextView fullDateLine;
	
	private String extraText;
	
	private static final String TAG = "BuyRegularDetails";
	
	private InvestDetailsApi apiClient;
	
	/**
	 * The layout is inflated by hand rather than by resource id so the same root view can later be
	 * passed to bindSloganView in initSession.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_buy_regular_details, null);
		setContentView(rootView);
		
		initViews();
	}
	
	/**
	 * Because onStart runs on every return to this screen, the session is re-read and the details
	 * are requested again each time, not only on first creation.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		
		initSession();
		
		// userId stays null when getEncryptedUserId throws, and no request is made then.
		if (!TextUtils.isEmpty(userId)) {
			loadDetails();
		}
	}
	
	/**
	 * The three helpers come from getInstance calls. If reading the user id throws, the session id
	 * is not read either, so both keep their earlier values, which are null on the first start.
	 */
	private void initSession() {
		// 用户管理类，负责存储登陆后的用户信息
		sessionManager = UserPrefs.getInstance(this);
		userManager = LoadingHelper.getInstance(this);
		apiClient = InvestDetailsApi.getInstance();
		try {
			userId = sessionManager.getEncryptedUserId();
			sessionId = sessionManager.getEncryptedSessionId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This line logs state after the code-to-text mapping in initViews, so it shows text such
		// as 理财中 and not 102.
		LogUtil.debug(TAG, "tv_title:"+tvTitle+"state:"+state+"tradeOrderId:"+tradeOrderId+"loanInvestId:"+loanInvestId+"financeStatus:"+financeStatus);
		sessionManager.bindSloganView(rootView);
	}
	
	/**
	 * Must run after setContentView, because every findViewById here looks in the inflated layout.
	 */
	private void initViews() {
		intent = getIntent();
		tvTitle = intent.getStringExtra("tvTitle");
		state = intent.getStringExtra("state");
		// 状态码转换为显示文字
		if(state.equals("100")){
			state = "未付款";
		}else if(state.equals("101")){
			state = "已付款";
		}else if(state.equals("102")) {
			state = "理财中";
		}else if(state.equals("107")) {
			state = "处理中";
		}else {
			state = "没状态";
		}
		tradeOrderId = intent.getStringExtra("tradeOrderId");
		loanInvestId = intent.getStringExtra("loanInvestId");
		financeStatus = intent.getStringExtra("financeStatus");
		
		// head
		leftButton = (TextView) findViewById(R.id.btn_title_left);
		leftButton.setText("");
		leftButton.setOnClickListener(this);
		titleLabel = (TextView) findViewById(R.id.tv_title_text);
		titleLabel.setText(tvTitle);
		
		rightButton = (TextView) findViewById(R.id.btn_title_right);
		rightButton.setText("");
		// The repayment schedule is hidden for every status, before any status block runs. Some
		// blocks hide it again, which changes nothing.
		findViewById(R.id.repayment_schedule_lly).setVisibility(View.GONE);
		// -----------理财中----------------------//
		if(state.equals("理财中")){
			findViewById(R.id.bt_lly).setVisibility(View.GONE);
			findViewById(R.id.label_financing_blue).setVisibility(View.VISIBLE);
			TextView earningsText;//收益
			earningsText=(TextView)findViewById(R.id.earnings_text);
			earningsText.setText("当前收益(元)");
			TextView accumulativeTotalText;//收益总计
			accumulativeTotalText=(TextView)findViewById(R.id.accumulative_total_text);
			accumulativeTotalText.setText("预期收益(元)");
			TextView text1Way;
			text1Way=(TextView)findViewById(R.id.text_tv1);
			text1Way.setText("红包抵扣(元)");
			TextView text2Way;
			text2Way=(TextView)findViewById(R.id.text_tv2);
			text2Way.setText("实际支付(元)");
			TextView text3Way;
			text3Way=(TextView)findViewById(R.id.text_tv3);
			text3Way.setText("还款方式");
		};
		// ----------未付款----------//
		if(state.equals("未付款")){
			findViewById(R.id.layout_tv_lly).setVisibility(View.GONE);
			findViewById(R.id.text_tv45_lly).setVisibility(View.GONE);
			findViewById(R.id.label_non_payment_red).setVisibility(View.VISIBLE);
			findViewById(R.id.repayment_schedule_lly).setVisibility(View.GONE);  //还款计划
			findViewById(R.id.title_layout).setVisibility(View.GONE);
			TextView earningsText;//收益
			earningsText=(TextView)findViewById(R.id.earnings_text);
			earningsText.setText("当前收益(元)");
			TextView accumulativeTotalText;//收益总计
			accumulativeTotalText=(TextView)findViewById(R.id.accumulative_total_text);
			accumulativeTotalText.setText("预期收益(元)");
			TextView text3Text;
			text3Text=(TextView)findViewById(R.id.text_tv3);
			text3Text.setText("投资期限");
		};
		//----------已付款-----------//
		if(state.equals("已付款")){
			findViewById(R.id.bt_lly).setVisibility(View.GONE);
			findViewById(R.id.label_payment_gray).setVisibility(View.VISIBLE);
			findViewById(R.id.repayment_schedule_lly).setVisibility(View.GONE);
			TextView earningsText;//收益
			earningsText=(TextView)findViewById(R.id.earnings_text);
			earningsText.setText("当前收益(元)");
			TextView accumulativeTotalText;//收益总计
			accumulativeTotalText=(TextView)findViewById(R.id.accumulative_total_text);
			accumulativeTotalText.setText("预期收益(元)");
			TextView text1Way;
			text1Way=(TextView)findViewById(R.id.text_tv1);
			text1Way.setText("红包抵扣(元)");
			TextView text2Way;
			text2Way=(TextView)findViewById(R.id.text_tv2);
			text2Way.setText("实际支付(元)");
			TextView text3Way;
			text3Way=(TextView)findViewById(R.id.text_tv3);
			text3Way.setText("还款方式");
		};
		//----------处理中-----------//
		if(state.equals("处理中")){
			findViewById(R.id.bt_lly).setVisibility(View.GONE);
			TextView labelPaymentGray = (TextView) findViewById(R.id.label_payment_gray);
			labelPaymentGray.setVisibility(View.VISIBLE);
			labelPaymentGray.setText("处理中");
			findViewById(R.id.repayment_schedule_lly).setVisibility(View.GONE);
			TextView earningsText;//收益
			earningsText=(TextView)findViewById(R.id.earnings_text);
			earningsText.setText("当前收益(元)");
			TextView accumulativeTotalText;//收益总计
			accumulativeTotalText=(TextView)findViewById(R.id.accumulative_total_text);
			accumulativeTotalText.setText("预期收益(元)");
			TextView text1Way;
			text1Way=(TextView)findViewById(R.id.text_tv1);
			text1Way.setText("红包抵扣(元)");
			TextView text2Way;
			text2Way=(TextView)findViewById(R.id.text_tv2);
			text2Way.setText("实际支付(元)");
			TextView text3Way;
			text3Way=(TextView)findViewById(R.id.text_tv3);
			text3Way.setText("还款方式");
		};
		// The value views are bound to fields after the status blocks. initViews itself writes no
		// text into any of them.
		orderNumber = (TextView) findViewById(R.id.order_number);
		earningsNumber = (TextView) findViewById(R.id.earnings_number);
		accumulativeTotalNumber = (TextView) findViewById(R.id.accumulative_total_number);
		estimatedAnnualReturn = (TextView) findViewById(R.id.estimated_annual_return);
		totalSubscriptionAmount = (TextView) findViewById(R.id.total_subscription_amount);
		
		text1Way = (TextView) findViewById(R.id.text_tv1_way);
		text2Way = (TextView) findViewById(R.id.text_tv2_way);
		
		dayText1 = (TextView) findViewById(R.id.day_text1);
		dayText2 = (TextView) findViewById(R.id.day_text2);
		
		repaymentScheduleLayout=(LinearLayout)findViewById(R.id.repayment_schedule_lly);
		text3Way = (TextView) findViewById(R.id.text_tv3_way);
		text4Way = (TextView) findViewById(R.id.text_tv4_way);
		text5Way = (TextView) findViewById(R.id.text_tv5_way);
		
		cancelButton = (TextView) findViewById(R.id.bt_cancel);
		paymentButton = (TextView) findViewById(R.id.bt_payment);
		
		titleText = (TextView) findViewById(R.id.title_text);
		titleLayout = (LinearLayout) findViewById(R.id.title_layout);
		
		buyDateText = (TextView) findViewById(R.id.text_buydate_way);
		fullDateText = (TextView) findViewById(R.id.text_fulldate_way);
		interestWayText = (TextView) findViewById(R.id.text_interest_way);
		fullDateLayout = (LinearLayout) findViewById(R.id.lly_fulldate);
		fullDateLine = (TextView) findViewById(R.id.fulldate_linegray_h);
	}

	/**
	 * onStart calls this only when userId is non-empty; sessionId can still be null here. loanType
	 * is always sent as "0".
	 */
	private void loadDetails() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("sessionId", sessionId);
		params.put("tradeOrderId", tradeOrderId);//交易订单号
		params.put("loanInvestId", loanInvestId);//购买编号
		params.put("loanType", "0");
		
		// Both callbacks are built around this activity, so they act on this screen when the
		// request completes or the session has expired.
		apiClient.requestBuyRegularDetail(this, params, userManager, new RegularDetailBinder(this), new RegularSessionExpiredHandler(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 返回
		case R.id.btn_title_left:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sends userId and sessionId from the last initSession, so calling this before onStart sends
	 * null ids. The cancel argument is sent as the status value.
	 */
	public void updateStatus(String orderId, String cancel) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("sessionId", sessionId);
		params.put("orderId", orderId);
		params.put("status", cancel);
		LogUtil.debug(TAG, "orderId::"+orderId);
		
		apiClient.updateDealingTicket(this, params, userManager, new RegularOperationSuccessCallback(this));
	}
}
