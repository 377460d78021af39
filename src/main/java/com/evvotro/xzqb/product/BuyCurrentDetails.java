/*
 * Shows the logged-in user's holding in one savings product, including yesterday's and total
 * earnings, expected annual return, amount bought and repayment details. onCreate keeps the
 * inflated root view because loadAccount later binds the slogan into it. onStart reloads the
 * account each time and sends the detail request only when a user id was read. The request goes
 * through the InvestDetailsApi singleton, with CurrentDetailsBinder receiving the activity and
 * LogoutCallback handling the logout case. Clicks on the back button or the ensurance text are the
 * only ones acted on.
 */
package com.evvotro.xzqb.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.util.InvestDetailsApi;
import com.evvotro.xzqb.util.LoadingHelper;
import com.evvotro.xzqb.util.UserPrefs;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class BuyCurrentDetails extends BaseActivity implements View.OnClickListener {

	private TextView titleText;

	private View rootView;
	TextView rightButton;
	DecimalFormat decimalFormat;
	private TextView backButton;

	private TextView unusedView;
	String TAG = "BuyCurrentDetails";
	private String userId;
	private String unusedText;
	private String sessionId;
	private LoadingHelper userInfoHelper;
	UserPrefs accountManager;


	private InvestDetailsApi sessionHelper;


	TextView earningsView;// 昨日收益
	TextView totalIncomeView;// 累计收益
	TextView annualReturnView;// 预计年化
	TextView subscriptionAmountView;// （累计）认购金额
	TextView repayWayView;// 还款方式
	TextView arrivalDateView;// 还款到账日期
	TextView takeOutButton;// 转出
	TextView buyingButton;// 购买


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view is inflated by hand rather than by layout id so rootView can be handed to
		// bindSloganView.
		rootView = LayoutInflater.from(BuyCurrentDetails.this).inflate(R.layout.activity_buy_current_details, null);
		setContentView(rootView);
		initViews();
	}




	@Override
	protected void onStart() {
		super.onStart();
		// loadAccount must come first because it sets userId; if reading it throws, userId keeps
		// its earlier value (null on the first start) and no request is sent.
		loadAccount(); //初始化了 userId 和 sessionid
		if (!TextUtils.isEmpty(userId)) {
			loadDetails();
		}
	}

	private void loadAccount() {
		accountManager = UserPrefs.getInstance(BuyCurrentDetails.this);
		userInfoHelper = LoadingHelper.getInstance(BuyCurrentDetails.this);

		sessionHelper = InvestDetailsApi.getInstance();
		// Failures are printed and swallowed; if the session read alone fails, userId is set but
		// sessionId keeps its earlier value.
		try {
			userId = accountManager.getEncryptedUserId();
			sessionId = accountManager.getEncryptedSessionId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The slogan is bound whether or not the user id could be read.
		accountManager.bindSloganView(rootView);


	}

	@Override
	protected void onResume() {
		super.onResume();

	}
	private void initViews() {
		backButton = (TextView) findViewById(R.id.btn_title_left);
		backButton.setText("");
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.tv_title_text);
		titleText.setText("活期宝");
		rightButton = (TextView) findViewById(R.id.btn_title_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("记录");

		findViewById(R.id.layout_day_lly).setVisibility(View.GONE);
		findViewById(R.id.current_gone_lly).setVisibility(View.GONE);
		((TextView) findViewById(R.id.earnings_text)).setText("昨日收益(元)");
		((TextView) findViewById(R.id.accumulative_total_text)).setText("累计收益(元)");
		((TextView) findViewById(R.id.text_tv1)).setText("还款方式");
		((TextView) findViewById(R.id.text_tv2)).setText("到账日期");
		// 收益
		this.earningsView = (TextView) findViewById(R.id.earnings_number);
		// 累积收益
		this.totalIncomeView = (TextView) findViewById(R.id.accumulative_total_number);

		// 预计年化
		this.annualReturnView = (TextView) findViewById(R.id.estimated_annual_return);

		// 累计认购金额
		this.subscriptionAmountView = (TextView) findViewById(R.id.total_subscription_amount);

		// 还款方式
		this.repayWayView = (TextView) findViewById(R.id.text_tv1_way);


		// 还款到账日期
		this.arrivalDateView = (TextView) findViewById(R.id.text_tv2_way);

		// 转出
		this.takeOutButton = (TextView) findViewById(R.id.bt_take_out);
		// 购买
		this.buyingButton = (TextView) findViewById(R.id.bt_buying);

	}


	private void loadDetails() {
		// The "0.00" pattern always gives two decimals, e.g. 5 → "5.00" and 3.14159 → "3.14"; a
		// new formatter is built on each load.
		decimalFormat = new DecimalFormat("0.00");
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("userId", userId);
		paramsMap.put("sessionId", sessionId);
		// tradeOrderId and loanInvestId are sent as empty strings, and loanType is fixed at "2".
		paramsMap.put("tradeOrderId", "");
		paramsMap.put("loanInvestId", "");
		paramsMap.put("loanType", "2");

		sessionHelper.requestBuyCurrentDetail(this, paramsMap, userInfoHelper,
				new CurrentDetailsBinder(BuyCurrentDetails.this), new LogoutCallback(this));
	}

	@Override
	public void onClick(View v) {
		// Only these two ids are handled; any other clicked view falls through the switch and does
		// nothing.
		switch (v.getId()) {

			case R.id.tv_ensurence:
				loadProtocalUI(BuyCurrentDetails.this,
						String.valueOf(getResources().getString(R.string.yangguanensurece)),
						"http://www.wallet.example/pcstatic/v2.0/newy.html");

				break;
			case R.id.btn_title_left:
				finish();
				break;

		}

	}
}
