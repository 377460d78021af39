/*
 * Runs the withdrawal screen, where the user enters an amount to withdraw to the stored bank card.
 * onCreate reads the balance and two flags from the intent. When hasBranchInfo is set, it takes
 * the location and branch fields from the intent if isCityPicked is set, and from the "userInfo"
 * preferences otherwise. loadUserInfo must run before initViews, because initViews shows the bank
 * name and card tail from the fields it fills. initServices runs last, so the loading helper and
 * encrypted ids exist before onStart calls queryBankPayLimit. The next button validates the amount
 * and opens a confirm dialog, and submitWithdraw posts the request, adding location fields only
 * when its flag is "1".
 */
package com.evvotro.xzqb.myassets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.crypto.RsaUtil;
import com.evvotro.xzqb.bean.BankCardInfoBean;
import com.evvotro.xzqb.product.AliveBaoDetailFragmActivity;
import com.evvotro.xzqb.util.AppHelper;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LoadingHelper;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;
import org.androidannotations.annotations.Background;

public class DepositActivityTwo extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "DepositActivityTwo";
	private static final int MAX_INPUT_LENGTH = 12;
	private static final int REQUEST_CODE_CITY = 101;

	private static final int REQUEST_CODE_BRANCH = 102;
	private TextView tvSaveBankName;
	private TextView tvBankNumber;
	private TextView btnTitleLeft;
	private TextView tvTitle;
	private TextView btnTitleRight;
	private TextView tvAvailableBalance;
	private TextView tvCallPhone;
	/**
	 * Location and branch fields are filled only when hasBranchInfo is true, and are otherwise
	 * left null. submitWithdraw sends them only when its branch flag is "1".
	 */
	String provinceCode, cityCode, cityName, provinceName, openingBranch,
			cityId;
	private String availableCashBalance;
	private UserPrefs sessionManager;
	private String bankOfDeposit;
	private String bankCardNumber;
	private String bankCode;
	public static final int REQUEST_CODE = 1001;
	private static final int TYPE_PICKED = 1;
	private static final int TYPE_DIRECT = 2;

	private String depositAmount;
	private TextView tvSafetySlogan;// 安全保障标语

	/**
	 * Created during field initialization with this activity, so it exists before onCreate runs.
	 */
	Handler handler = new DepositTwoHandler(this);

	private Button btnNext;
	private Button btnAliveBao;
	/**
	 * 提现金额输入框
	 */
	EditText etDepositCount;
	/**
	 * 是否选择了城市省份和开户支行
	 */
	boolean isCityPicked;
	/**
	 * 是否需要开户行和支行信息
	 */
	boolean hasBranchInfo;
	private String userId;
	private String sessionId;
	LoadingHelper loadingHelper;

	ImageView boundBackIcon;
	BankCardInfoBean.Data bankCardData;
	private Bitmap qrBitmap;

	/**
	 * 是否需要填写开户支行
	 */
	String needBranchInfo;

	/**
	 * 提现界面上下文
	 */
	Context activityContext;
	private AppHelper requestHelper;
	Dialog confirmDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deposit_two);
		Intent intent = getIntent();
		// A missing "availableCashBalance" extra yields null, which the display step below turns
		// into empty text.
		availableCashBalance = intent.getStringExtra("availableCashBalance");
		// The extras "isFalse" and "isOne" feed hasBranchInfo and isCityPicked, and both default
		// to false when absent.
		hasBranchInfo = intent.getBooleanExtra("isFalse", false);
		isCityPicked = intent.getBooleanExtra("isOne", false);
		LogUtil.debug("---------------------------", availableCashBalance);
		if (hasBranchInfo) {
			// 如果已经选择城市和支行,从intent中取出城市和支行信息。
			if (isCityPicked) {
				cityName = intent.getStringExtra("citysName");
				provinceCode = intent.getStringExtra("provinceCode");
				cityCode = intent.getStringExtra("cityCode");
				provinceName = intent.getStringExtra("provinceName");
				cityId = intent.getStringExtra("cityId");
				openingBranch = intent.getStringExtra("opening_branch");
			} else {

				// 如果还没有选择，则从SharedPreference里取数据。
				SharedPreferences sp = getSharedPreferences("userInfo",
						MODE_PRIVATE);
				// Preference reads default to empty strings, so in this branch the location fields
				// end up empty rather than null.
				cityId = sp.getString("cityId", "");
				provinceName = sp.getString("provinceName", "");
				cityName = sp.getString("cityName", "");
				cityCode = sp.getString("cityCode", "");
				provinceCode = sp.getString("provinceCode", "");
				openingBranch = sp.getString("branchBankname", "");

			}
		}
		LogUtil.debug(
				"这是城市和省的-------------------citysName",
				cityName + "-provinceCode" + provinceCode + "-cityCode"
						+ cityCode + "-provinceName" + provinceName + "-cityId"
						+ cityId + "-opening_branch" + openingBranch
						+ "-isFalse" + hasBranchInfo + "-isOne" + isCityPicked
						+ "-depositCount" + availableCashBalance);
		// 加载银行卡信息
		loadUserInfo();
		// 初始化视图组件
		initViews();
		// 调用限制输入框金额
		initAmountWatcher();
		// TextUtils.isEmpty treats both null and "" as empty, so either shows a blank balance.
		if (TextUtils.isEmpty(availableCashBalance)) {
			tvAvailableBalance.setText("");
		} else {
			tvAvailableBalance.setText(availableCashBalance);
		}
		// This runs after the views exist and before onStart, so queryBankPayLimit always finds
		// loadingHelper, userId and sessionId assigned.
		initServices();

	}

	/**
	 * 金额输入框
	 */
	public void initAmountWatcher() {
		// The watcher is built with this activity and is attached to the amount box once per
		// onCreate.
		etDepositCount.addTextChangedListener(new AmountTextWatcher(this));

	}

	/**
	 * 服务
	 */
	private void initServices() {
		loadingHelper = LoadingHelper.getInstance(this);
		sessionManager = UserPrefs.getInstance(this);
		activityContext = this;
		try {
			// If either call throws, the remaining ids stay null and are later put into request
			// maps as null values.
			sessionId = sessionManager.getEncryptedSessionId();
			userId = sessionManager.getEncryptedUserId();

		} catch (Exception e) {
			e.printStackTrace();
		}
		requestHelper = new AppHelper(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs on every return to this screen, so the limit query repeats each time. It is
		// skipped when no card number was stored.
		if (!TextUtils.isEmpty(bankCardNumber)) {
			queryBankPayLimit();
		}

	}

	/**
	 * 查询提现银行卡信息
	 */
	protected void queryBankPayLimit() {
		// The loading indicator is shown before the request, and the listeners built with this
		// activity receive the response.
		loadingHelper.show();
		// 添加通用请求参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId);
		params.put("sessionId", sessionId);
		params.put("card_no", bankCardNumber + "");
		HttpUtil
				.postVolleyJson(
						DepositActivityTwo.this,
						params,
						"http://app.service.example:9088/Cxf_xzlc_app/center/getBankPayLimitByCardno",
						new BankCardResponseListener(DepositActivityTwo.this),
						new DepositErrorListener(DepositActivityTwo.this));

	}

	/**
	 * 加载用户信息
	 */
	public void loadUserInfo() {
		SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
		// Every key read here defaults to "", so later isEmpty checks decide whether the card
		// details are shown and whether the limit query runs.
		bankCardNumber = sp.getString("bankCardNumber0", "");
		LogUtil.debug("----------------------", bankCardNumber);
		bankOfDeposit = sp.getString("bankOfDeposit0", "");
		bankCode = sp.getString("bankCode0", "");
		// Kept as the raw preference string. submitWithdraw decides which fields to send by
		// comparing such a flag with "0" and "1".
		needBranchInfo = sp.getString("need_branch_info", "");
	}

	/**
	 * 初始化界面组件
	 */
	public void initViews() {
		tvSafetySlogan = (TextView) this.findViewById(R.id.tv_ensurence);
		tvSafetySlogan.setOnClickListener(new YangguanProtocolClickListener(
				this));

		btnTitleLeft = (TextView) findViewById(R.id.btn_title_left);

		tvTitle = (TextView) findViewById(R.id.tv_title_text);

		tvCallPhone = (TextView) findViewById(R.id.tv_call_phone_deposit);
		btnTitleRight = (TextView) findViewById(R.id.btn_title_right);
		tvAvailableBalance = (TextView) findViewById(R.id.tv_availableCashBalance);
		etDepositCount = (EditText) findViewById(R.id.et_deposit_count);
		btnTitleRight.setVisibility(View.GONE);
		tvTitle.setText("提现");
		btnTitleLeft.setOnClickListener(new FinishClickListener(this));
		tvSaveBankName = (TextView) this.findViewById(R.id.tv_save_bank_name);

		tvBankNumber = (TextView) findViewById(R.id.tv_bank_number);
		btnNext = (Button) findViewById(R.id.btn_nextTwo);
		btnAliveBao = (Button) findViewById(R.id.btn_alive_bao);
		btnAliveBao.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		if (!TextUtils.isEmpty(bankOfDeposit)) {

			tvSaveBankName.setText(bankOfDeposit);
		}
		if (!TextUtils.isEmpty(bankCardNumber)) {
			int length = bankCardNumber.length();
			// Only the last four characters are shown. For example, "1234567890123456" displays as
			// "3456".
			tvBankNumber.setText(bankCardNumber.substring(length - 4));
		}

		boundBackIcon = (ImageView) findViewById(R.id.bound_back_icon);

		// 设置时间说明监听
		TextView tvDepositTimeInstruction = (TextView) findViewById(R.id.tv_deposit_time_instructon);
		// setFlags replaces every paint flag with underline alone. The next line turns
		// anti-aliasing back on after it was cleared.
		tvDepositTimeInstruction.getPaint().setFlags(
				Paint.UNDERLINE_TEXT_FLAG);
		tvDepositTimeInstruction.getPaint().setAntiAlias(true);
		tvDepositTimeInstruction
				.setOnClickListener(new TimeExplainClickListener2(this));

		LinearLayout llSafety = (LinearLayout) findViewById(R.id.ll_safety);
		String safetySlogan = getSharedPreferences("userInfo", MODE_PRIVATE)
				.getString("bottomSlogan", "");
		// INVISIBLE hides the slogan row but keeps its space in the layout, unlike the GONE used
		// for the title's right button.
		if (TextUtils.isEmpty(safetySlogan)) {
			tvSafetySlogan.setText("");
			llSafety.setVisibility(View.INVISIBLE);
		} else {
			llSafety.setVisibility(View.VISIBLE);
			tvSafetySlogan.setText(safetySlogan);

		}

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {

		case R.id.btn_nextTwo:
			// 将填入的金额保存
			depositAmount = etDepositCount.getText().toString().trim();
			// Checks run in this order: empty, trailing dot, at most 1, above balance. Only an
			// amount that passes all four reaches the confirm dialog.
			if (TextUtils.isEmpty(depositAmount)) {
				Toast.makeText(this, "请填写提现金额", Toast.LENGTH_LONG).show();
			}

			else if (depositAmount.endsWith(".")) {
				// This rejects input such as "5.", which Double.parseDouble would otherwise accept
				// as 5.0.
				Toast.makeText(this, "请填写正确的提现金额", Toast.LENGTH_LONG).show();
			} else if (Double.parseDouble(depositAmount) <= 1) {
				showSingleDialog(this, true, "温馨提示", "提现金额需大于1元", false);

			} else if (Double.parseDouble(depositAmount) > Double
					.parseDouble(availableCashBalance)) {

				showSingleDialog(this, true, "温馨提示", "提现金额不能大于可提现金额", false);

			}

			else {

				// 弹出确认提现对话框
				showMakeSureDialog();
			}

			break;
		case R.id.btn_alive_bao:
			intent = new Intent(DepositActivityTwo.this,
					AliveBaoDetailFragmActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	/**
	 * 单个按钮的dialog
	 * 
	 * @param context
	 */
	protected void showSingleDialog(Context context, boolean hasTitle,
			String title, String content, boolean isFinish) {

		Dialog dialog = new Dialog(context, R.style.mydialogfullscreen);
		View dialogView = View.inflate(getApplicationContext(),
				R.layout.view_alert_dialog_single, null);
		dialog.setContentView(dialogView);
		// 设置标题
		TextView tvTitle = (TextView) dialogView
				.findViewById(R.id.tv_dialog_title);
		TextView btnSure = (TextView) dialogView
				.findViewById(R.id.tv_dialog_sure);
		TextView tvTips = (TextView) dialogView.findViewById(R.id.tv_dialog_tips);
		// With hasTitle false the title view is removed, and the title argument is ignored.
		if (hasTitle) {
			tvTitle.setText(title);
		} else {
			tvTitle.setVisibility(View.GONE);
		}
		tvTips.setText(content);
		// The same isFinish value is handed to both the button listener and the cancel listener,
		// so the back key and the button get the same flag.
		btnSure.setOnClickListener(new DialogDismissClickListener(this, dialog,
				isFinish));
		// 监听cancel键事件
		dialog.setOnCancelListener(new DialogCancelListener(this, isFinish));

		dialog.show();

	}

	/**
	 * 提交提现资料Dialog
	 */
	private void showMakeSureDialog() {
		// The dialog is kept in a field rather than a local, unlike in showSingleDialog, so it
		// stays reachable from the activity after this method returns.
		confirmDialog = new Dialog(this, R.style.mydialogfullscreen);
		View confirmView = View.inflate(this,
				R.layout.dialog_deposit_makesure_view, null);
		confirmDialog.setContentView(confirmView);
		Button btnCancel = (Button) confirmView.findViewById(R.id.btn_cancel);
		Button btnOk = (Button) confirmView.findViewById(R.id.btn_ok);
		btnCancel.setOnClickListener(new DepositTwoDismissListener(this));
		btnOk.setOnClickListener(new DepositTwoSubmitListener(this));
		confirmDialog.show();
	}

	/**
	 * 提交用户的提现资料
	 */
	@Background
	protected void submitWithdraw(String amount2, String phoneNumber2,
			String verifyCode2, String isInputBranchInfo2) {
		// The plain userId and sessionId are read from preferences below and encrypted again here,
		// overwriting the values set by initServices.
		showLoading();
		Map<String, String> params = new HashMap<String, String>();
		// 获取用户信息
		SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
		String userId2 = sp.getString("userId", "");
		String sessionId2 = sp.getString("sessionId", "");

		LogUtil.debug("---------------->是否需要填写开户支行", isInputBranchInfo2);
		// 如果不需要填写开户行和支行
		if ("0".equals(isInputBranchInfo2)) {
			LogUtil.debug("---------------->走这里，不需要填写开户支行",
					isInputBranchInfo2);

		} else if (isInputBranchInfo2.equals("1")) {
			params.put("provinceCode", provinceCode);
			params.put("cityCode", cityCode);
			params.put("branchBankName", openingBranch);
			params.put("provinceCityId", cityId);
			LogUtil.debug("-------------------", "你走到这里了。。。。。。");
		}
		try {
			// If either encryption throws, userId and sessionId keep whatever values they held
			// before this call.
			userId = RsaUtil
					.encrypt(userId2,
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");

			sessionId = RsaUtil
					.encrypt(sessionId2,
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e) {
			e.printStackTrace();
		}

		params.put("userId", userId);
		params.put("sessionId", sessionId);

		params.put("amount", amount2);
		params.put("phoneNumber", phoneNumber2);
		params.put("mobileVerifyCode", verifyCode2);

		// The log masks the session id and the verify code, but prints the other parameters.
		LogUtil.debug(TAG, "提现金额" + amount2 + "提现接口的参数:::::" + "userId:" + userId2
				+ ",,,,sessionId:***" + ",,,,amount:" + amount2
				+ ",,,,phoneNumber:" + phoneNumber2 + ",,,,,verifyCode:***"
				+ ",,,,,provinceCode:" + provinceCode
				+ ",,,,,cityCode:" + cityCode + ",,,,,branchBankName:"
				+ openingBranch + ",,,,,,,provinceCityId:" + cityId);

		// 发送用户提交的提现资料请求给服务器
		HttpUtil.postVolleyJson(
				getApplicationContext(),
				params,
				"http://app.service.example:9088/Cxf_xzlc_app/user/getWithdrawal",
				new DepositTwoDepositListener(this),
				new DepositTwoErrorListener(this));
	}

}
