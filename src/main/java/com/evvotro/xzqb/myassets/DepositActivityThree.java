/*
 * A withdrawal step screen that takes the amount and optional province, city and branch details
 * from its intent or from the "userInfo" preferences, then loads the saved phone number and bank
 * card from the same preferences. It shows the masked phone number and the card's last four
 * digits. Each time it starts, it asks the server for the card's payment limit. It then lets the
 * user request an SMS code for the reserved phone and submit the withdrawal. Both requests carry
 * RSA-encrypted user and session ids, and the replies go to listener objects built with this
 * activity.
 */
package com.evvotro.xzqb.myassets;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.BankCardInfoBean;
import com.evvotro.xzqb.crypto.RsaUtil;
import com.evvotro.xzqb.util.AppHelper;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LoadingHelper;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.NetworkUtil;
import com.evvotro.xzqb.util.ToastUtil;
import com.evvotro.xzqb.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;
import org.androidannotations.annotations.Background;

public class DepositActivityThree extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Only its contents are sent on submit; the phone entered beside it is sent separately as the
	 * reserved number.
	 */
	private EditText verificationCodeInput;// 验证码
	Button verifyButton;// 获取验证码
	Button nextButton;// 下一步
	private TextView titleLeftView, titleText, titleRightView;
	private TextView bankNumberView;// 银行尾号
	private TextView bankNameView;// 银行名称
	private EditText reservedPhoneInput;// 预留手机号
	private TextView maskedPhoneView;// 已验证手机号
	private TextView phoneView;// 手机号
	private TextView protocolLinkView;// 电子协议
	ImageView boundBackIcon;
	public static String TAG = "DepositActivityThree";
	LoadingHelper loadingHelper;
	private UserPrefs userSession;
	private AppHelper requestHelper;
	String depositAmount;
	Context context;
	private Bitmap bitmapCache;
	/**
	 * Filled from the "isFalse" extra; when false, the province, city and branch fields are never
	 * set and stay null.
	 */
	boolean cityFromIntent;// 是否带有城市信息
	boolean isOne;
	String branchBankName;
	String provinceName, cityName, provinceCode, cityCode, cityId;
	BankCardInfoBean.Data bankCardData;
	SharedPreferences preferences;
	private static final int STATUS_200 = 200;
	private static final int STATUS_202 = 202;
	private static final int STATUS_102 = 102;
	private static final int STATUS_101 = 101;
	private static final int LIMIT_12 = 12;
	private static final int FLAG_NONE = 0;
	private static final int FLAG_ONE = 1;
	private String phoneNumber;
	private String userId;
	private String sessionId;
	private String bankCode;
	private String bankName;
	private String bankCardNumber;
	private String spareText;
	String extraText;
	/**
	 * Built with this activity, so it can reach the activity's fields.
	 */
	Handler handler = new DepositThreeHandler(this);

	@Override
	public void onClick(View v) {
		// Dispatches on the id of the clicked view; every handled view registers this activity as
		// its listener in initViews.
		switch (v.getId()) {
		case R.id.btn_title_left:// 返回
			finish();
			break;
		case R.id.bt_verify:// 获取验证码
			String phone = reservedPhoneInput.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				ToastUtil.showToast(DepositActivityThree.this, "手机号不能为空");

			} else if (phone.length() >= 11 && phone.length() <= 11) {

				// Only reached when the trimmed phone is exactly 11 characters long; other
				// non-empty lengths fall through to the toast below.
				sendSmsCode(phone);

			} else {
				ToastUtil.showToast(DepositActivityThree.this, "手机号应为11位");

			}
			break;
		case R.id.btn_next_three:// 下一步

			// When NetworkUtil reports a rapid repeat click, the whole submit branch is skipped,
			// so one tap cannot trigger two withdrawals.
			if (!NetworkUtil.isFastDoubleClick()) {
				if (TextUtils.isEmpty(reservedPhoneInput.getText().toString()
						.trim())) {
					Toast.makeText(DepositActivityThree.this, "预留手机号不能为空",
							Toast.LENGTH_LONG).show();
				} else if (TextUtils.isEmpty(verificationCodeInput.getText()
						.toString().trim())) {

					Toast.makeText(DepositActivityThree.this, "验证码不能为空",
							Toast.LENGTH_LONG).show();

				} else {

					// The amount comes from the intent and bankCode from preferences, so both are
					// fixed for the life of the screen.
					submitWithdrawal(
							depositAmount,
							reservedPhoneInput.getText().toString().trim(),
							verificationCodeInput.getText().toString(),
							bankCode);
				}
			}

			break;
		case R.id.tv_ensurence:// 电子协议
			loadProtocalUI(
					this,
					String.valueOf(getResources().getString(
							R.string.yangguanensurece)),
					"http://www.wallet.example/pcstatic/v2.0/newy.html");

			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deposit_three);
		Intent intent = getIntent();
		// This is null if the caller did not put "depositCount", and it is then passed through to
		// the withdrawal request unchanged.
		depositAmount = intent.getStringExtra("depositCount");// 输入的金额
		cityFromIntent = intent.getBooleanExtra("isFalse", false);
		isOne = intent.getBooleanExtra("isOne", false);
		if (cityFromIntent) {
			if (isOne) {// 从上一个界面读取城市和支行
				cityName = intent.getStringExtra("citysName");
				provinceCode = intent.getStringExtra("provinceCode");
				cityCode = intent.getStringExtra("cityCode");
				provinceName = intent.getStringExtra("provinceName");
				cityId = intent.getStringExtra("cityId");
				branchBankName = intent.getStringExtra("opening_branch");
			} else {// 从本地读取城市和支行
				// All these keys default to an empty string, so a missing entry yields "" rather
				// than null.
				SharedPreferences sp = getSharedPreferences("userInfo",
						MODE_PRIVATE);
				cityId = sp.getString("cityId", "");
				provinceName = sp.getString("provinceName", "");
				cityName = sp.getString("cityName", "");
				cityCode = sp.getString("cityCode", "");
				provinceCode = sp.getString("provinceCode", "");
				branchBankName = sp.getString("branchBankname", "");

				LogUtil.info(
						"这是城市和省的-------------------citysName",
						cityName + "-" + "provinceCode"
								+ provinceCode + "-" + "cityCode" + cityCode
								+ "-" + "provinceName" + provinceName + "-"
								+ "cityId" + cityId + "-" + "opening_branch"
								+ branchBankName + "-" + "isFalse"
								+ cityFromIntent + "-" + "isOne" + isOne
								+ "-amount取钱的金额" + depositAmount);
				// This writes isOne, which is always false in this branch, back into the
				// activity's own intent, so later getIntent calls see the key.
				intent.putExtra("isOne", isOne);
			}
		}

		// This must run before initViews, which reads phoneNumber, bankName and bankCardNumber to
		// fill the views.
		loadUserInfo();
		initViews();

		// This runs last but still before onStart, which needs loadingHelper, userId and sessionId
		// set here.
		initHelpers();

	}

	private void initHelpers() {
		loadingHelper = LoadingHelper.getInstance(this);
		userSession = UserPrefs.getInstance(this);
		context = this;
		try {
			// If either call throws, the field stays at its previous value, which is null on first
			// creation, and the limit query sends that value.
			sessionId = userSession.getEncryptedSessionId();
			userId = userSession.getEncryptedUserId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		requestHelper = new AppHelper(this);
	}

	public void initViews() {
		protocolLinkView = (TextView) findViewById(R.id.tv_ensurence);// 电子协议
		titleLeftView = (TextView) findViewById(R.id.btn_title_left);// 返回
		titleText = (TextView) findViewById(R.id.tv_title_text);// 标题
		titleRightView = (TextView) findViewById(R.id.btn_title_right);// 为隐藏右上角按钮
		titleRightView.setVisibility(View.GONE);
		titleText.setText("提现");
		titleLeftView.setOnClickListener(this);
		protocolLinkView.setOnClickListener(this);
		nextButton = (Button) findViewById(R.id.btn_next_three);// 下一步

		nextButton.setOnClickListener(this);
		verificationCodeInput = (EditText) findViewById(R.id.et_verification_code);// 验证码

		maskedPhoneView = (TextView) findViewById(R.id.tv_show_phone);// 手机号
		phoneView = (TextView) findViewById(R.id.tv_phone);// 手机号

		verifyButton = (Button) findViewById(R.id.bt_verify);// 获取验证码
		verifyButton.setOnClickListener(this);
		// Masks characters 3 to 6, for example 13812345678 becomes 138****5678; a stored number
		// shorter than 7 characters would make substring throw.
		if (!TextUtils.isEmpty(phoneNumber)) {// 把手机号的中间4位用*代替
			maskedPhoneView.setText(phoneNumber.substring(0, 3) + "****"
					+ phoneNumber.substring(7));
			phoneView.setText(phoneNumber.substring(0, 3) + "****"
					+ phoneNumber.substring(7));
		}
		reservedPhoneInput = (EditText) findViewById(R.id.et_pre_phone);// 预留手机号
		bankNameView = (TextView) findViewById(R.id.tv_save_bank_name);// 银行
		if (!TextUtils.isEmpty(bankName)) {
			bankNameView.setText(bankName);
		}
		bankNumberView = (TextView) findViewById(R.id.tv_bank_number);// 银行尾号
		if (!TextUtils.isEmpty(bankCardNumber)) {
			int length = bankCardNumber.length();

			// Keeps the last four characters, for example 6222000012345678 shows 5678; the value
			// needs at least four characters.
			bankNumberView.setText(bankCardNumber.substring(length - 4));
		}
		boundBackIcon = (ImageView) findViewById(R.id.bound_back_icon);

	}

	public void loadUserInfo() {
		SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
		phoneNumber = getStringFormSP(sp, "phone");// 手机号

		// The keys end in 0; an empty default leaves the bank views unchanged and makes onStart
		// skip the limit query.
		bankCardNumber = sp.getString("bankCardNumber0", "");
		bankCode = sp.getString("bankCode0", "");
		bankName = sp.getString("bankOfDeposit0", "");

	}

	/**
	 * 验证码倒计时,倒计时期间按钮不可点击
	 */
	public class VerifyCodeTimer extends CountDownTimer {
		public Button button;

		public VerifyCodeTimer(long millisInFuture, long countDownInterval,
				Button button) {
			super(millisInFuture, countDownInterval);
			this.button = button;
		}

		@Override
		public void onFinish() {
			// Restores the label and makes the button clickable again once the countdown ends.
			button.setBackgroundColor(Color.rgb(82, 189, 214));
			button.setTextColor(Color.rgb(255, 255, 255));
			button.setText("获取验证码");
			button.setClickable(true);

		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick keeps the button disabled and shows whole seconds left, for example 59000
			// ms becomes "59秒".
			button.setClickable(false);
			button.setBackgroundColor(Color.rgb(82, 189, 214));
			button.setText(millisUntilFinished / 1000 + "秒");
			button.setTextColor(Color.rgb(255, 255, 255));
		}

	}

	// 在onStart事件里查询银行限额
	@Override
	protected void onStart() {
		super.onStart();

		// The limit is queried again every time the screen becomes visible, not only on first
		// creation.
		if (!TextUtils.isEmpty(bankCardNumber)) {
			queryBankPayLimit();
		}
	}

	/**
	 * 查询银行限额
	 */
	protected void queryBankPayLimit() {
		loadingHelper.show();
		Map<String, String> params = new HashMap<String, String>();
		// These are the encrypted values from initHelpers, unless sendSmsCode or submitWithdrawal
		// has since overwritten them with fresh encryptions.
		params.put("user_id", userId);
		params.put("sessionId", sessionId);
		// Concatenating with "" passes a String, and it turns a null field into "null".
		params.put("card_no", bankCardNumber + "");

		HttpUtil.postVolleyJson(
				this,
				params,
				"http://app.wallet.example:9088/Cxf_xzlc_app/center/getBankPayLimitByCardno",
				new DepositThreeBankListener(this), new DepositThreeBankErrorListener(this));
	}

	/**
	 * 获取验证码
	 */
	@Background
	protected void sendSmsCode(final String phone) {
		showLoading();

		Map<String, String> params = new HashMap<String, String>();
		SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
		// The raw ids are read from preferences again on every call rather than reusing the cached
		// fields.
		String uId = sp.getString("userId", "");
		String sId = sp.getString("sessionId", "");
		try {
			// Both ids are encrypted with the same embedded public key string; if encryption
			// throws, the fields keep their earlier values and those are sent.
			userId = RsaUtil.encrypt(uId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
			sessionId = RsaUtil.encrypt(sId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e) {
			e.printStackTrace();
		}

		params.put("userId", userId);
		params.put("sessionId", sessionId);
		// A fixed nickname is sent with every request, whatever the user.
		params.put("nickName", "示例应用用户");
		params.put("phone", phone);
		// Only the session id is hidden here; the raw user id and phone appear in the log.
		LogUtil.info(
				TAG,
				"提现短信参数:userId:" + uId + ",,,," + "sessionId:" + "***" + ",,,,"
						+ "phone" + phone);

		// Using the application context keeps the request independent of this activity instance;
		// the reply goes to the code listener or the error listener.
		HttpUtil.postVolleyJson(getApplicationContext(), params,
				"http://app.wallet.example:9088/Cxf_xzlc_app/user/redemptionCode",
				new DepositThreeCodeListener(this), new DepositThreeErrorListener(this));

	}

	/**
	 * 提现
	 */
	@Background
	protected void submitWithdrawal(String amount, String phoneNumber,
			String verifyCode, String bankCode) {
		showLoading();

		Map<String, String> params = new HashMap<String, String>();
		SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
		String uId = sp.getString("userId", "");
		String sId = sp.getString("sessionId", "");
		// The province, city, branch and city id are added only when bankCode contains none of the
		// six listed codes; an empty bankCode matches none, so they are sent.
		if (!(bankCode.contains("03100000")) && !(bankCode.contains("01040000"))
				&& !(bankCode.contains("01030000"))
				&& !(bankCode.contains("01020000"))
				&& !(bankCode.contains("03080000"))
				&& !(bankCode.contains("03030000"))) {
			// These are null when the intent did not set "isFalse" to true, since onCreate then
			// never assigns them.
			params.put("provinceCode", provinceCode);
			params.put("cityCode", cityCode);
			params.put("branchBankName", branchBankName);
			params.put("provinceCityId", cityId);
			LogUtil.info("-------------------", "你走到这里了。。。。。。");
		}

		// This is the same encryption step as in sendSmsCode, so it also overwrites the userId and
		// sessionId fields that a later limit query will use.
		try {
			userId = RsaUtil.encrypt(uId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
			sessionId = RsaUtil.encrypt(sId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("userId", userId);
		params.put("sessionId", sessionId);
		// The amount is sent as received, with no check here that it is non-null or numeric.
		params.put("amount", amount);
		params.put("phoneNumber", phoneNumber);
		params.put("mobileVerifyCode", verifyCode);
		// The session id and verification code are masked as *** in this log line, while the other
		// parameters are logged as they are.
		LogUtil.info(
				TAG,
				"提现接口的参数:::::" + "userId:" + uId + ",,,," + "sessionId:" + "***"
						+ ",,,," + "amount:" + amount + ",,,,"
						+ "phoneNumber:" + phoneNumber + ",,,,," + "verifyCode:"
						+ "***" + ",,,,," + "provinceCode:" + provinceCode
						+ ",,,,," + "cityCode:" + cityCode + ",,,,,"
						+ "branchBankName:" + branchBankName + ",,,,,,,"
						+ "provinceCityId:" + cityId);

		// The reply goes to the deposit listener on success or the submit error listener on
		// failure, each holding this activity.
		HttpUtil.postVolleyJson(getApplicationContext(), params,
				"http://app.wallet.example:9088/Cxf_xzlc_app/user/getWithdrawal",
				new DepositThreeDepositListener(this), new DepositThreeSubmitErrorListener(this));

	}

}
