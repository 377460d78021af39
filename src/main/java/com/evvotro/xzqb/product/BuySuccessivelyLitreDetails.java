/*
 * Shows the details of one purchase order. initViews reads the order ids and a numeric state code
 * from the launching Intent, turns the code into a Chinese label, and shows or hides layout
 * sections to match that label. Each onStart reloads the encrypted user and session ids from
 * UserPrefs. Only when a user id is present does it post a detail request, whose results go to
 * SuccessivelyDetailBinder. updateOrderStatus sends a status change, and showDialog builds a
 * one-button dialog; the callbacks and listeners they create each receive this activity.
 */
package com.evvotro.xzqb.product;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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

public class BuySuccessivelyLitreDetails extends BaseActivity implements View.OnClickListener {

	/**
	 * Inflated root view, kept so loadDetail can hand the same view object to
	 * sessionManager.bindSloganView.
	 */
	private View rootView;

	TextView closedPeriodText ;
	/**
	 * Log tag for the order-id line written in initViews.
	 */
	private static final String logTag = "URL_REDEM_DAY";
	UserPrefs sessionManager;
	InvestDetailsApi apiClient;
	LoadingHelper requestHelper;
	/**
	 * Encrypted values filled by loadUserInfo; an empty or null userId makes onStart skip the
	 * detail request.
	 */
	String userId;
	String sessionId;
	private TextView btnTitleRight;
	private TextView btnTitleLeft;
	private TextView titleTextView;
	/**
	 * Order identifiers from the launching Intent, sent with the detail request in loadDetail.
	 */
	private String tradeOrderId;
	private String loanInvestId;

	//声明
	TextView dayText1;
	TextView dayText2;

	TextView orderNumber;
	TextView earningsNumber;
	TextView accumulativeTotalNumber;
	TextView estimatedAnnualReturn;
	TextView totalSubscriptionAmount;
	TextView textTv1Way;
	TextView textTv2Way;
	TextView textTv3Way;

	TextView btRedemption;
	TextView titleText;
	LinearLayout titleLayout;
	TextView btCancel;
	TextView btPayment;
	Intent intent;
	private TextView extraTextView;
    private ImageView imageViewOne;
    private ImageView imageViewTwo;
    private ImageView imageViewThree;
    /**
     * First holds the raw code from the Intent, then is overwritten with its label; every later
     * check compares against labels, so a code outside 100/101/102/107 matches no branch and the
     * layout keeps its defaults.
     */
    String state;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated manually rather than by layout id so the resulting view can be kept in
		// rootView.
		rootView = LayoutInflater.from(this).inflate(
				R.layout.activity_buy_successively_litre_details , null);
		setContentView(rootView);
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, not only on creation, so returning to this screen fetches the ids
		// again and reloads the detail.
		loadUserInfo();
		if(!TextUtils.isEmpty(userId)){
			loadDetail();
		}
		
	}
	/**
	 * 加载用户信息
	 */
	private void loadUserInfo() {
		sessionManager = UserPrefs.getInstance(this);
		requestHelper = LoadingHelper.getInstance(this);
		apiClient = InvestDetailsApi.getInstance();
		// If either call throws, the exception is only printed; a userId that was never set stays
		// null, and TextUtils.isEmpty then makes onStart skip loadDetail.
		try {
		userId = sessionManager.getEncryptedUserId();
		sessionId = sessionManager.getEncryptedSessionId();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		//上个页面传来的状态， 数字类型， 100-未付款 ，101-已付款，102-理财中，107-处理中
		intent = getIntent();
		tradeOrderId = intent.getStringExtra("tradeOrderId");
		loanInvestId = intent.getStringExtra("loanInvestId");
		LogUtil.log(logTag , tradeOrderId+"------" +loanInvestId);

		// Example: an Intent state of "102" becomes "理财中", so of the four blocks at the end of
		// this method only the last runs, showing the blue label and the redemption button.
		state = intent.getStringExtra("state");
		if(state.equals("100")){
			state="未付款";
		}else if(state.equals("101")){
			state="已付款";
		}else if(state.equals("102")){
			state="理财中";
		}else if(state.equals("107")){
				state="处理中";
		}
        //左边返回
        btnTitleLeft = (TextView) findViewById(R.id.btn_title_left);
        // The back button's text is cleared; its click is handled in onClick, which finishes the
        // activity.
        btnTitleLeft.setText("");
        btnTitleLeft.setOnClickListener(this);

		titleTextView = (TextView) findViewById(R.id.tv_title_text);
		titleTextView.setText("交易详情");
        //右边按钮
        btnTitleRight = (TextView) findViewById(R.id.btn_title_right);
        // The right title button is blanked and gets no click listener.
        btnTitleRight.setText("");

        dayText1 = (TextView)findViewById(R.id.day_text1);
        dayText2 = (TextView) findViewById(R.id.day_text2);
        //订单号
        orderNumber = (TextView)findViewById(R.id.order_number);
        //当前收益
        earningsNumber = (TextView)findViewById(R.id.earnings_number);
        //累计收益
        accumulativeTotalNumber = (TextView)findViewById(R.id.accumulative_total_number);
        //预期年化收益率
        estimatedAnnualReturn = (TextView)findViewById(R.id.estimated_annual_return);
        totalSubscriptionAmount = (TextView)findViewById(R.id.total_subscription_amount);

        textTv1Way = (TextView)findViewById(R.id.text_tv1_way);
        textTv2Way = (TextView)findViewById(R.id.text_tv2_way);
        textTv3Way = (TextView)findViewById(R.id.text_tv3_way);

        //赎回
        btRedemption = (TextView)findViewById(R.id.bt_redemption);
        titleText = (TextView)findViewById(R.id.title_text);
        titleLayout = (LinearLayout)findViewById(R.id.title_layout);

        btCancel = (TextView)findViewById(R.id.bt_cancel);
        //付款按钮
		btPayment = (TextView)findViewById(R.id.bt_payment);

        closedPeriodText = (TextView)findViewById(R.id.tv_closed_period);



        //初始化界面
        if(state.equals("未付款")){
            // Unpaid orders hide the day layout and the redemption button, and show the cancel/pay
            // button row instead.
            findViewById(R.id.layout_day_lly).setVisibility(View.GONE);
            //未付款
            findViewById(R.id.label_non_payment_red).setVisibility(View.VISIBLE);
            //底部出现未付款 取消 付款
            findViewById(R.id.bt_lly).setVisibility(View.VISIBLE);
            //底部无赎回按钮
            findViewById(R.id.bt_redemption).setVisibility(View.GONE);
            //未付款时无还款计划
            findViewById(R.id.repayment_schedule_lly).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.earnings_text)).setText("当前收益(元)");
            ((TextView)findViewById(R.id.accumulative_total_text)).setText("预期收益(元)");
            ((TextView)findViewById(R.id.text_tv1)).setText("还款方式");
            ((TextView)findViewById(R.id.text_tv2)).setText("到账日期");
            ((TextView)findViewById(R.id.text_tv3)).setText("购买日期");
        }
        // Paid orders hide both remaining-time views and use the gray label.
        if(state.equals("已付款")){

            findViewById(R.id.manage_money_endtext_num).setVisibility(View.GONE);
            findViewById(R.id.manage_money_endtext_title).setVisibility(View.GONE);
            //标签
            findViewById(R.id.label_payment_gray).setVisibility(View.VISIBLE);
            //底部出现赎回
            findViewById(R.id.bt_redemption).setVisibility(View.VISIBLE);
            //底部无付款 取消 付款
            findViewById(R.id.bt_lly).setVisibility(View.GONE);

            //无详情
            findViewById(R.id.repayment_schedule_lly).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.earnings_text)).setText("当前收益(元)");
            ((TextView)findViewById(R.id.accumulative_total_text)).setText("预期收益(元)");
            ((TextView)findViewById(R.id.text_tv1)).setText("还款方式");
            ((TextView)findViewById(R.id.text_tv2)).setText("到账日期");
            ((TextView)findViewById(R.id.text_tv3)).setText("购买日期");
        }
        // Processing reuses the gray paid label, rewriting its text to 处理中.
        if(state.equals("处理中")){
            TextView textView = (TextView)findViewById(R.id.label_payment_gray);
            //无剩余时间
            findViewById(R.id.manage_money_endtext_num).setVisibility(View.GONE);
            findViewById(R.id.manage_money_endtext_title).setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText("处理中");
            //底部出现赎回
            findViewById(R.id.bt_redemption).setVisibility(View.VISIBLE);
            //底部无付款 取消 付款
            findViewById(R.id.bt_lly).setVisibility(View.GONE);

            //无详情
            findViewById(R.id.repayment_schedule_lly).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.earnings_text)).setText("当前收益(元)");
            ((TextView)findViewById(R.id.accumulative_total_text)).setText("预期收益(元)");
            ((TextView)findViewById(R.id.text_tv1)).setText("还款方式");
            ((TextView)findViewById(R.id.text_tv2)).setText("到账日期");
            ((TextView)findViewById(R.id.text_tv3)).setText("购买日期");
        }
        // Unlike the paid and processing blocks, this hides manage_money_endtext_text rather than
        // the _num and _title views.
        if(state.equals("理财中")){
            //无剩余时间
            findViewById(R.id.manage_money_endtext_text).setVisibility(View.GONE);
            //标签改版蓝色
            findViewById(R.id.label_financing_blue).setVisibility(View.VISIBLE);
            //底部出现赎回
            findViewById(R.id.bt_redemption).setVisibility(View.VISIBLE);
            //底部无付款 取消 付款
            findViewById(R.id.bt_lly).setVisibility(View.GONE);

            //无详情
            findViewById(R.id.repayment_schedule_lly).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.earnings_text)).setText("当前收益(元)");
            ((TextView)findViewById(R.id.accumulative_total_text)).setText("预期收益(元)");
            ((TextView)findViewById(R.id.text_tv1)).setText("还款方式");
            ((TextView)findViewById(R.id.text_tv2)).setText("到账日期");
            ((TextView)findViewById(R.id.text_tv3)).setText("购买日期");
        }
	}

	private void loadDetail(){
		// loanType is always sent as "1"; the other values come from loadUserInfo and the Intent.
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("userId", userId);
		parameters.put("sessionId", sessionId);
		parameters.put("tradeOrderId", tradeOrderId);
		parameters.put("loanInvestId", loanInvestId);
		parameters.put("loanType", "1");
		// The binder and the login callback are each constructed with this activity.
		apiClient.requestBuySuccessivelyDetail(this, parameters, requestHelper,
				new SuccessivelyDetailBinder(this), new SuccessivelyLoginCallback(this));
		// Called right after the request is issued, not from a response callback.
		sessionManager.bindSloganView(rootView);
	}
	
	 /**
	  * Uses the userId and sessionId set by the last loadUserInfo, so it relies on onStart having
	  * run first; the response goes to SuccessivelyOperationCallback.
	  */
	 public void updateOrderStatus(String OrderId , String status){
         LogUtil.log("Logger", "userId:::" + userId + "---seId::orderId::" + OrderId + "status::" + status);
         Map<String, String> parameters = new HashMap<String, String>();
         parameters.put("userId", userId);
         parameters.put("sessionId", sessionId);
         parameters.put("orderId", OrderId);
         parameters.put("status", status);
         apiClient.updateDealingTicket(this, parameters, requestHelper,
                 new SuccessivelyOperationCallback(this));
         
	 }

	protected void showDialog(Context context, boolean isTitleShow, String titleString,
                              String message,String sure) {
		// Themed with mydialogfullscreen; when isTitleShow is false, the title view is removed
		// from the layout rather than left empty.
		final Dialog dialog = new Dialog(context, R.style.mydialogfullscreen);
		// The dialog layout is inflated with the application context, while the dialog itself uses
		// the caller's context.
		View view = View.inflate(this.getApplicationContext(), R.layout.view_alert_dialog_single2, null);
		dialog.setContentView(view);

		TextView title = (TextView) view.findViewById(R.id.tv_dialog_title);
		TextView msg = (TextView) view.findViewById(R.id.tv_dialog_tips);
		TextView btnSure = (TextView) view.findViewById(R.id.tv_dialog_sure);

		if (isTitleShow) {
			title.setText(titleString);
		} else {
			title.setVisibility(View.GONE);
		}
		msg.setText(message);
		btnSure.setText(sure);
		/**
		 * 给确定设置事件
		 */
		btnSure.setOnClickListener(new DialogDismissListener2(this , dialog));

		/**
		 * 点击其他地方消失
		 */
		dialog.setOnCancelListener(new CancelDismissListener(this ));

		dialog.show();

	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, so only its id is handled.
		switch (v.getId()) {
			case R.id.btn_title_left:
				// 返回
				finish();
				break;
		}
	}
}
