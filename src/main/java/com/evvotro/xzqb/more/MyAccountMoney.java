/*
 * Account balance screen. onStart requests the balance each time the screen becomes visible, and
 * onClick routes the title buttons, recharge and withdraw. Recharge needs a stored real name, then
 * a bound card, before opening ReChargeActivity. Withdraw fetches user info when no card number is
 * stored, and otherwise checks the card's limit. Network replies go to separate callback objects
 * built with this activity. goToDeposit reads the saved bank card and opens DepositActivityTwo or
 * DepositActivityOne with extras chosen from the card's branch data.
 */
package com.evvotro.xzqb.more;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.UserBankCardInforBean;
import com.evvotro.xzqb.myassets.BindBankCardActivityNew;
import com.evvotro.xzqb.myassets.DepositActivityOne;
import com.evvotro.xzqb.myassets.DepositActivityTwo;
import com.evvotro.xzqb.myassets.ReChargeActivity;
import com.evvotro.xzqb.util.LoadingHelper;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;
import com.evvotro.xzqb.util.UserPrefs;
import com.evvotro.xzqb.account.BackstageLoginManager;
import com.evvotro.xzqb.account.BankCardSaver;
import com.evvotro.xzqb.account.HttpRequest;
import com.evvotro.xzqb.view.RippleBackground;

import java.util.HashMap;
import java.util.Map;

/***
 * 账户余额界面
 * ***/
public class MyAccountMoney extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "MyAccountMoney";
	private TextView leftButton, titleText,rightButton;
	TextView moneyText;
	private TextView withdrawButton;
	private ImageView upButton;
	UserPrefs userSession;
	LoadingHelper loadingHelper;
	Context context;
	/**
	 * Set by onWithdrawClick and sent as card_no by checkWithdrawLimit.
	 */
	String bankCardNo;
	/**
	 * Read by goToDeposit, which starts no activity while it is empty or null.
	 */
	String availableBalance;
	/**
	 * Kept as a field so that initViews can pass the inflated root to bindSloganView.
	 */
	private View rootView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = LayoutInflater.from(MyAccountMoney.this).inflate(R.layout.activity_my_account_money, null);
		setContentView(rootView);
		userSession = UserPrefs.getInstance(this);
		loadingHelper = LoadingHelper.getInstance(this);
		context = this;
		initViews();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The balance is reloaded on every start, so it is refreshed after returning from recharge
		// or withdraw screens.
		loadBalance();
	}


	/**初始化View组件**/
	private void initViews() {
		leftButton = (TextView) findViewById(R.id.btn_title_left);
		leftButton.setText("");
		leftButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.tv_title_text);
		titleText.setText("账户余额");
		rightButton = (TextView) findViewById(R.id.btn_title_right);
		rightButton.setOnClickListener(this);
		rightButton.setText("查看记录");
		RippleBackground content = (RippleBackground)this.findViewById(R.id.content);
		content.startRipple();
		moneyText = (TextView) findViewById(R.id.account_money_number);
		withdrawButton = (TextView) findViewById(R.id.btn_withdraw_deposit);
		withdrawButton.setOnClickListener(this);
		upButton = (ImageView) findViewById(R.id.btn_to_up_money);
		upButton.setOnClickListener(this);
		userSession.bindSloganView(rootView);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			finish();
			break;
		case R.id.btn_to_up_money:
			onRechargeClick();
			break;
		case R.id.btn_withdraw_deposit:
			onWithdrawClick();
			break;
		case R.id.btn_title_right:
			actionStart(this, BalanceOfPaymentsActivity.class);
			break;
		default:
			break;
		}
	}
	/**
	 * 提现点击事件
	 * */
	public void onWithdrawClick(){
		// A stored card number decides the path: with one, the limit check runs at once; without
		// one, user info is requested first.
		bankCardNo = userSession.getBankCardNumber("0");
		LogUtil.i(TAG, "----------------------提现卡号"+bankCardNo);
		if(TextUtils.isEmpty(bankCardNo)){
			LogUtil.i(TAG, "没卡请求login接口  获取数据");
			requestBankCardLogin();
		}else{
			LogUtil.i(TAG, "有卡，直接提现");
			checkWithdrawLimit();
		}
	}
	/**
	 * 充值点击事件
	 * */
	public void onRechargeClick(){
		String realName = userSession.getEncryptedRealName();
		String bankCardId = userSession.getBankCardNumber("0");
		// The checks run in order, and the first missing item decides the screen. No real name
		// opens verification even when a card is stored.
		if(TextUtils.isEmpty(realName)){
			ToastUtil.showToast(context, "请先实名认证");
			actionStart(context, RealNameVerifyActivity.class);
		}else {
			if(TextUtils.isEmpty(bankCardId)){
				actionStart(context, BindBankCardActivityNew.class);
			}else {
				actionStart(context, ReChargeActivity.class);
			}
		}
		
	}
	/**
	 * 请求账户余额
	 * */
	protected void loadBalance() {
		loadingHelper.show();
		Map<String, String> userInfoMap = userSession.getUserInfoMap();
		HttpRequest.create(userInfoMap, "http://api.wallet.example:9088/Cxf_app/center/balanceAccInfo", context, new MyAccountMoneyBalanceCallback(this)).execute();
	}

	/**
	 * 显示dialog
	 * @param context 当前Activity
	 * @param hasTitle 是否有标题
	 * @param title 标题
	 * @param tips 提示语
	 */
	protected void showDialog(Context context,boolean hasTitle, String title, String tips) {
		// A full-screen single-button dialog. The title view is hidden when hasTitle is false, and
		// the sure button and a cancel each get their own listener.
		Dialog OLI_dialog = new Dialog(context,R.style.mydialogfullscreen);
		View OLI_view = View.inflate(getApplicationContext(),
				R.layout.view_alert_dialog_single, null);
		OLI_dialog.setContentView(OLI_view);
		TextView tvTitle = (TextView) OLI_view
				.findViewById(R.id.tv_dialog_title);
		TextView tvTips = (TextView) OLI_view.findViewById(R.id.tv_dialog_tips);
		TextView tvSure = (TextView) OLI_view.findViewById(R.id.tv_dialog_sure);

		if (hasTitle) {
			tvTitle.setText(title);
		} else {
			tvTitle.setVisibility(View.GONE);
		}
		tvTips.setText(tips);
		tvSure.setOnClickListener(new MyAccountMoneyDialogDismissListener(this, OLI_dialog));
		OLI_dialog.setOnCancelListener(new MyAccountMoneyCancelListener(this));
		OLI_dialog.show();
	}

	/**
	 * 请求后台用户信息
	 */
	protected void requestBankCardLogin(){
		loadingHelper.show();
		Map<String, String> map = userSession.getUserInfoMap();
		BackstageLoginManager.getInstance(context).requestUserInfoWithCallback(map, new MyAccountMoneyRechargeCallback(this));
	}
	
	/***
	 * 检查用户是否可以提现赎回
	 */
	protected void checkWithdrawLimit() {
		loadingHelper.show();
		Map<String, String> map = new HashMap<String, String>();
		// If either encrypted getter throws, the exception is only printed and the request is sent
		// without that key.
		try {
			map.put("user_id", userSession.getEncryptedUserId());
			map.put("sessionId", userSession.getEncryptedSessionId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// String concatenation makes card_no a String even when the field is null; a null field
		// gives "null".
		map.put("card_no", ""+bankCardNo);
		HttpRequest.create(map, "http://api.wallet.example:9088/Cxf_app/center/getBankPayLimitByCardno", context, new MyAccountMoneyBankCardCallback(this)).execute();
	}
	/**
	 * 跳转到提现页面
	 */
	final void goToDeposit() {
		BankCardSaver saver = BankCardSaver.create(context,"0");
		UserBankCardInforBean bankCard = saver.buildBankCard();
		LogUtil.d(TAG,"----银行卡信息类---"+bankCard.toString());
		String cityCode = bankCard.getCityCode();//城市编码
		String cityid = bankCard.getCityId();
		String provinceid = bankCard.getProvinceCode();
		String branchBankname = bankCard.getBranchBankname();
		// Picks the deposit screen in three cases. needBranchInfo "0" opens DepositActivityTwo
		// with isFalse false. Otherwise, all four branch fields present opens DepositActivityTwo
		// with isFalse true. Any other case opens DepositActivityOne with isOne true.
		if(bankCard.getNeedBranchInfo().equals("0")){
			if (!TextUtils.isEmpty(availableBalance)) {
				Intent toDeposit = new Intent(this, DepositActivityTwo.class);
				toDeposit.putExtra("availableCashBalance", availableBalance);
				toDeposit.putExtra("isFalse", false);
				toDeposit.putExtra("isOne", false);
				startActivity(toDeposit);
			}
		}else if(!TextUtils.isEmpty(cityCode)&&!TextUtils.isEmpty(cityid)&&!TextUtils.isEmpty(provinceid)&&!TextUtils.isEmpty(branchBankname)){
			if (!TextUtils.isEmpty(availableBalance)) {
				Intent toDeposit = new Intent(this, DepositActivityTwo.class);
				toDeposit.putExtra("availableCashBalance", availableBalance);
				toDeposit.putExtra("isFalse", true);
				toDeposit.putExtra("isOne", false);
				startActivity(toDeposit);
			}
		}else{
			if (!TextUtils.isEmpty(availableBalance)) {
				Intent toDeposit = new Intent(this, DepositActivityOne.class);
				toDeposit.putExtra("availableCashBalance", availableBalance);
				toDeposit.putExtra("isFalse", true);
				toDeposit.putExtra("isOne", true);
				startActivity(toDeposit);
			}
		}
		
	}
}
