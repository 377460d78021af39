/*
 * Shows the details of one regular-product trade. onCreate runs three steps in order. Intent
 * extras and credentials are read first, then the views are bound, and then a detail request goes
 * out. That order is needed because the request uses the ids and requester fetched in the first
 * step, and its callbacks receive this activity, whose text-view fields must already be bound. The
 * back button closes the screen. The product area opens TerminalFragmActivity for the trade's
 * loanId.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.util.InvestDetailsApi;
import com.evvotro.xzqb.util.LoadingHelper;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class RedeemDetailsActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView btnTitleLeft;
	private TextView tvTitleText;
	private TextView btnTitleRight;
	String logTag = RedeemDetailsActivity.class.getName();
	
	String state;
	private String tvTitle;
	
	TextView dealNumber;
	TextView productName;
	TextView dealStart;
	TextView rateOfInterest;
	TextView investmentTimeLimit;
	TextView purchaseAmount;
	TextView redPacket;
	TextView practicalPay;
	TextView returnedMoneyAmount;
	TextView buyTime;
	TextView startDate;
	TextView endDate;
	TextView returnedMoneyDate;
	
	private String termUnit;
	UserPrefs userSession;
	private String userId;
	private String sessionId;
	private LoadingHelper sessionHelper;
	private InvestDetailsApi detailsRequester;
	private String tradeOrderId;
	private String loanInvestId;
	private String loanId;
	private String loanType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_redeem_details);
		
		// Must come before loadDetails, which sends the ids and uses the requester and loading
		// helper assigned here.
		readIntentExtras();
		bindViews();
		loadDetails();
		
	}
	private void readIntentExtras() {
		Intent i = getIntent();
		tvTitle = i.getStringExtra("tvTitle");
		state = i.getStringExtra("state");
		termUnit = i.getStringExtra("termUnit");
		tradeOrderId = i.getStringExtra("tradeOrderId");
		loanInvestId = i.getStringExtra("loanInvestId");
		loanId = i.getStringExtra("loanId");
		loanType = i.getStringExtra("loanType");

		userSession = UserPrefs.getInstance(this);
		sessionHelper = LoadingHelper.getInstance(this);
		detailsRequester = InvestDetailsApi.getInstance();

		// If either call throws, the trace is printed and the id stays null. That null is then
		// sent as the parameter value in loadDetails.
		try {
			userId = userSession.getEncryptedUserId();
			sessionId = userSession.getEncryptedSessionId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.info(logTag, "tv_title:" + tvTitle + "state:" + state
				+ "tradeOrderId:" + tradeOrderId + "loanInvestId:"
				+ loanInvestId + "termUnit:" + termUnit);
	}

	private void bindViews() {
		btnTitleLeft = (TextView) findViewById(R.id.btn_title_left);
		btnTitleLeft.setText("");
		btnTitleLeft.setOnClickListener(this);
		tvTitleText = (TextView) findViewById(R.id.tv_title_text);
		tvTitleText.setText("交易详情");
		btnTitleRight = (TextView) findViewById(R.id.btn_title_right);
		btnTitleRight.setText("");
		
		// The product-details view is handled by this class's onClick, which switches on its id.
		findViewById(R.id.product_details).setOnClickListener(this);
		
		// The fields bound here are not written anywhere in this class.
		dealNumber = (TextView) findViewById(R.id.deal_number);
		productName = (TextView) findViewById(R.id.product_name);
		dealStart = (TextView) findViewById(R.id.deal_start);
		rateOfInterest = (TextView) findViewById(R.id.rate_of_interest);
		investmentTimeLimit = (TextView) findViewById(R.id.nvestment_time_limit);
		purchaseAmount = (TextView) findViewById(R.id.purchase_amount);
		redPacket = (TextView) findViewById(R.id.red_packet);
		practicalPay = (TextView) findViewById(R.id.practical_pay);
		returnedMoneyAmount = (TextView) findViewById(R.id.returned_money_amount);
		buyTime = (TextView) findViewById(R.id.buy_time);
		startDate = (TextView) findViewById(R.id.start_date);
		endDate = (TextView) findViewById(R.id.end_date);
		returnedMoneyDate = (TextView) findViewById(R.id.returned_money_date);
	}
	
	private void loadDetails(){
		// HashMap accepts null values, so a missing extra is passed on as a null parameter rather
		// than failing here.
		Map<String, String> params = new HashMap<String, String>();

		params.put("userId", userId);
		params.put("sessionId", sessionId);
		params.put("tradeOrderId", tradeOrderId);
		params.put("loanInvestId", loanInvestId);
		params.put("loanType", loanType);
		
		// Both callbacks get this activity, so they can reach the fields bound in bindViews.
		detailsRequester.requestBuyRegularDetail(this, params,sessionHelper,new RedeemDetailsFillCallback(this), new RedeemDetailsSessionCallback(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left: //返回
			finish();
			break;
		case R.id.product_details: //点击产品详情
			Intent i = new Intent(this, TerminalFragmActivity.class);
			// Only loanId is forwarded. If the extra was absent, the detail screen receives null.
			i.putExtra("loanId", loanId);
			startActivity(i);
			break;

		default:
			break;
		}
	}
}
