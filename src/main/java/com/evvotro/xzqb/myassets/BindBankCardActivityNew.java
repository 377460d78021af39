/*
 * Collects a phone number, card number and bank name for binding a bank card, then posts them with
 * the user's stored identity to a pre-bind endpoint. onCreate reads the user id, session id, real
 * name and ID number from the userInfo preferences and keeps the fromBuy intent flag. initViews
 * then wires each control to a listener object that is given this activity. preBindBankCard
 * RSA-encrypts the user and session ids with an embedded public key before sending, while
 * getVerificationCode sends the typed phone number as entered. A bank name chosen on another
 * screen comes back through onActivityResult, and SmsCountDownTimer locks a button while a
 * countdown runs.
 */
package com.evvotro.xzqb.myassets;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.crypto.RsaUtil;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 绑定银行卡页面
 */
public class BindBankCardActivityNew extends BaseActivity {

	private ArrayList<String> supportedBanks;

	private TextView supportBankLink;// 支持银行链接
	private Button sendCodeButton;
	Button verifyButton;
	EditText phoneInput;// 手机号码输入框
	EditText bankCardInput;// 银行卡号输入框
	EditText bankNameInput;

	private Button nextButton;
	private EditText verificationCodeInput;// 验证码输入框

	private UserPrefs userManager;
	/**
	 * Plain ids from preferences, empty strings when not stored; preBindBankCard encrypts them
	 * into the encrypted* fields just before each request.
	 */
	private String sessionId;
	private String userId;
	
	private String realName;// 开户人姓名
	private String idCardNo;// 开户人身份证号码

	/**
	 * Compared in onActivityResult against the result code the other screen returns, not against a
	 * request code.
	 */
	private static final int RESULT_SELECT_BANK = 0;// 选择银行卡
	private static final int RESULT_CANCEL_BANK = 1;
	
	protected static final int CARD_NUMBER_MIN_LENGTH = 7;

	protected static final String TAG = "BindBankCardActivityNew";

	protected static final int CODE_LENGTH = 6;
	String verifyToken;
	String smsCode;
	String bankCode;
	boolean fromBuy;// 标记是否从购买页面进入
	boolean isLoading;

	Handler handler = new BindCardHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userManager = UserPrefs.getInstance(BindBankCardActivityNew.this);

		setContentView(R.layout.activity_bind_card);

		// userInfo is the preferences file these screens share for login and card data; getString
		// falls back to an empty string for any missing key.
		SharedPreferences spf = getSharedPreferences("userInfo",
				MODE_PRIVATE);
		userId = spf.getString("userId", "");
		sessionId = spf.getString("sessionId", "");
		// 从SharedPreferences中读取该用户的真实姓名和身份证号
		realName = getStringFormSP(spf, "realName");
		idCardNo = getStringFormSP(spf, "idCardNo");

		// Defaults to false when the starting intent has no fromBuy extra.
		fromBuy = getIntent().getBooleanExtra("fromBuy", false);
		
		// Must run after setContentView, because every findViewById call resolves against the
		// activity_bind_card layout.
		initViews();
	}

	private static final int REQUEST_SELECT_CITY = 10;
	private static final int REQUEST_SELECT_BRANCH = 11;
	private static final int RESULT_BANK_CARD = 8;
	private static final int RESULT_BANK_NAME = 9;
	private String bankCity;
	private String encryptedUserId; // 加过密的用户id
	private String encryptedSessionId; // 加过密的sessionid

	private void initViews() {
		supportBankLink = (TextView) findViewById(R.id.btn_title_right);

		supportBankLink = (TextView) findViewById(R.id.btn_title_right);// 支持银行链接
		// 标题
		TextView titileTextView = (TextView) findViewById(R.id.tv_title_text);
		TextView leftclose = (TextView) findViewById(R.id.btn_title_left);
		titileTextView.setText("绑卡支付");

		leftclose.setOnClickListener(new CloseClickListener(this));

		supportBankLink.setText("支持银行");
		phoneInput = (EditText) findViewById(R.id.et_phone);

		supportBankLink.setOnClickListener(new BankProtocolClickListener(this));
		TextView securityDescTextView = (TextView) findViewById(R.id.tv_ensurence);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_safety);
		SharedPreferences spf = getSharedPreferences("userInfo",
				MODE_PRIVATE);
		String ensurence = spf.getString("bottomSlogan", "");
		// An empty or missing bottomSlogan hides both the text and its container with INVISIBLE,
		// which keeps their layout space.
		if (TextUtils.isEmpty(ensurence)) {
			securityDescTextView.setText("");
			securityDescTextView.setVisibility(View.INVISIBLE);
			linearLayout.setVisibility(View.INVISIBLE);
		} else {
			securityDescTextView.setVisibility(View.VISIBLE);
			linearLayout.setVisibility(View.VISIBLE);
			securityDescTextView.setText(ensurence);
		}

		securityDescTextView.setOnClickListener(new AgreementClickListener(this));
		verifyButton = (Button) findViewById(R.id.bt_verify);
		// The send-code listener is attached to the bt_verify button.
		verifyButton.setOnClickListener(new SendCodeClickListener(this));

		verificationCodeInput = (EditText) findViewById(R.id.et_verification_code);
		bankCardInput = (EditText) findViewById(R.id.et_bank_card);

		bankNameInput = (EditText) findViewById(R.id.et_bank_name);
		// Taps on the bank name field go to ChooseBankClickListener; a name returned from another
		// screen is written back in onActivityResult.
		bankNameInput.setOnClickListener(new ChooseBankClickListener(this));

		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(new NextStepClickListener(this));

	}

	/**
	 * 预绑卡提交接口
	 */
	protected void preBindBankCard() {
	
		LogUtil.log(TAG, "访问预绑卡接口");
		
		SharedPreferences spf = getSharedPreferences("userInfo", MODE_PRIVATE);
		editor = spf.edit();
		// The stored phone only appears in the log line below; the request sends the phone typed
		// into phoneInput instead.
		String phone = getStringFormSP(spf, "phone");

	
		Map<String, String> params = new HashMap<String, String>();
		
		// 用公钥将用户id、sessionid加密
		try {
			// Both ids are encrypted with the same embedded public key. If encryption throws, the
			// stack trace is printed and the method carries on, sending whatever the encrypted
			// fields hold at that point.
			encryptedUserId = RsaUtil.encrypt(userId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
			encryptedSessionId = RsaUtil.encrypt(sessionId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e) {
			e.printStackTrace();
		}
		 
		params.put("user_id", encryptedUserId);
		params.put("sessionId", encryptedSessionId);
		// Real name and ID number come from preferences, not from input fields, so this screen has
		// no place to edit them.
		params.put("username", realName);
		params.put("userIDnumber", idCardNo);
		params.put("userphonenumber", phoneInput.getText().toString());
		params.put("card_no", bankCardInput.getText().toString());
		params.put("bankname", bankNameInput.getText().toString());
		 
		
		LogUtil.log(TAG, "user_id:" + userId
				+ "    card_no:" + bankCardInput.getText().toString()+",,,,用户的手机号码  "+phone+",,,,,,用户身份证号"+idCardNo+",,,,,,真实姓名"+realName +"bankname"+bankNameInput.getText().toString());
		// The reply goes to PrepareBankCardListener and failures go to BindBankCardErrorListener,
		// each built with this activity.
		HttpUtil.postVolleyJson(
				getApplicationContext(),
				params,
				"http://app.wallet.example:9088/Cxf_app/user/saveBankCardOb",
				new PrepareBankCardListener(this), new BindBankCardErrorListener(this));
	}

	protected void getVerificationCode() {
		// The loading indicator is shown before the request is sent; the response and error
		// listeners both receive this activity.
		showLoading();
		
		// 加载数据
		Map<String, String> params = new HashMap<String, String>();
 
		// 在当前页面，手机号由用户输入，因此这里取输入框中的值
		params.put("phone", phoneInput.getText().toString());

		HttpUtil.postVolleyJson(getApplicationContext(), params,
				"http://app.wallet.example:9088/Cxf_app/user/registerVeriftyCode",
				new VerifyCodeResponseListener(this), new VerifyCodeErrorListener(this));
	}

	@Override
	public void onBackPressed() {
		// Back always reports RESULT_CANCELED to the caller before the screen closes.
		setResult(RESULT_CANCELED);
		finish();
	}

	/**
	 * 获取返回的银行名称
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, so any screen that returns RESULT_SELECT_BANK with a
		// bankName extra fills the field; null data leaves the field unchanged.
		switch (resultCode) {
		case RESULT_SELECT_BANK:
			if (data != null) {
				
				String bankName = data.getStringExtra("bankName");
				bankNameInput.setText(bankName);
			}
			break;
		}
	}
	
	

	/**
	 * 获取验证码自定义计时器
	 *
	 */
	public class SmsCountDownTimer extends CountDownTimer {
		public Button button;

		/**
		 * millisInFuture is the total countdown and countDownInterval the spacing between ticks,
		 * both in milliseconds as CountDownTimer expects.
		 */
		public SmsCountDownTimer(long millisInFuture, long countDownInterval,
				Button button) {
			super(millisInFuture, countDownInterval);
			this.button = button;
		}

		@Override
		public void onFinish() {
			// When the countdown ends, the button gets its original label back and can be clicked
			// again.
			button.setBackgroundColor(Color.rgb(82, 189, 214));
			button.setTextColor(Color.rgb(255, 255, 255));
			button.setText("获取验证码");
			button.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick disables clicks and shows the whole seconds left: 59400 ms / 1000 gives
			// 59, shown as 59秒, because integer division drops the fraction.
			button.setClickable(false);
			button.setBackgroundColor(Color.rgb(82, 189, 214));
			button.setText(millisUntilFinished / 1000 + "秒");
			button.setTextColor(Color.rgb(255, 255, 255));
		}
	}
}
