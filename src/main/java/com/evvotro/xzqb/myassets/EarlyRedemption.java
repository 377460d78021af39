/*
 * Runs the confirmation screen for early redemption of one order. initData reads the order ids
 * from the intent, loads the encrypted credentials and the phone number, and binds the slogan
 * view. initViews then fills the amount, date and interest from the same intent and wires up the
 * clicks. Submitting requires the agreement checkbox to be ticked and then opens a two-button
 * confirm dialog. The dialog's confirm listener is built with this activity, and submitRedemption
 * posts the order ids, the phone number and an empty verify code.
 */
package com.evvotro.xzqb.myassets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LoadingHelper;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;
import com.evvotro.xzqb.util.UserPrefs;
import com.evvotro.xzqb.util.MoneyFormatter;

import java.util.HashMap;
import java.util.Map;

public class EarlyRedemption extends BaseActivity implements
		android.view.View.OnClickListener {
	private static final String TAG = "EarllyRedemption";
	/**
	 * Kept as a field because initData passes it to bindSloganView after it has been inflated.
	 */
	private View rootView;
	private TextView btnTitleLeft;// 左侧按钮
	private TextView tvTitle;// 标题
	private TextView btnTitleRight;// 右侧按钮
	private TextView tvRedemptionMoney;// 赎回金额
	private TextView tvRedemptionLabel;
	private TextView tvWaitDay;// 到账时间
	private TextView tvAcquisitionMoney;// 获取利息
	private CheckBox agreementCheckBox;// 协议勾选择框
	private TextView tvUserAgreement;// 用户协议
	private UserPrefs sessionManager;
	private String userId;// 用户id
	private String sessionId;// sessionId
	private String phoneNumber;
	private TextView btnCancel;// 取消按钮
	private TextView btnSubmit;// 确定按钮
	private LinearLayout callPhoneLayout;// 呼唤电话
	private Intent intent;
	private String orderId;
	private String tradeOrderId;
	LoadingHelper userHelper;
	private static final int REQUEST_CODE_CANCEL = 3;
	private static final int REQUEST_CODE_SUBMIT = 4;
	Context context;
	Handler handler = new EarlyRedemptionHandler(this);

	/**
	 * 生命周期
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(this);
		rootView = inflater.inflate(R.layout.activity_early_redemption, null);
		// The content view must be set before initData and initViews, since both bindSloganView
		// and findViewById need the inflated views.
		setContentView(rootView);
		// 获取前个界面传过来的数据
		initData();
		// 初始化控件，设置点击事件
		initViews();
		initListeners();

	}

	/**
	 * 获取前个界面传过来的数据
	 */
	private void initData() {
		// The intent is stored in a field because initViews reads further extras from it, so
		// initData must run first.
		intent = getIntent();
		orderId = intent.getStringExtra("orderId");// 获取orderId
		tradeOrderId = intent.getStringExtra("tradeOrderId");// 获取tradeOrderId
		context = EarlyRedemption.this;
		userHelper = LoadingHelper.getInstance(this);
		sessionManager = UserPrefs.getInstance(this);
		// The phone number is read outside the try block, so a failure to read the ids does not
		// stop it.
		phoneNumber = sessionManager.getEncryptedPhone();

		try {
			// If this throws, userId and sessionId stay null and are sent as null values in
			// submitRedemption.
			userId = sessionManager.getEncryptedUserId();
			sessionId = sessionManager.getEncryptedSessionId();
		} catch (Exception e) {
			e.printStackTrace();
		}

		sessionManager.bindSloganView(rootView);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// 左边按钮
		btnTitleLeft = (TextView) findViewById(R.id.btn_title_left);
		btnTitleLeft.setText("");
		btnTitleLeft.setOnClickListener(this);

		// 标题
		tvTitle = (TextView) findViewById(R.id.tv_title_text);
		tvTitle.setText("赎回");

		// 右边按钮
		btnTitleRight = (TextView) findViewById(R.id.btn_title_right);
		btnTitleRight.setText("");

		// 赎回金额
		tvRedemptionMoney = (TextView) findViewById(R.id.redemption_money_number);
		tvRedemptionMoney.setText(MoneyFormatter.format(
				intent.getStringExtra("redemptionMoney")));
		// 到期日
		tvWaitDay = (TextView) findViewById(R.id.wait_day);
		tvWaitDay.setText(intent.getStringExtra("waitDate"));

		// 获取利息
		tvAcquisitionMoney = (TextView) findViewById(R.id.acquisition_money);
		tvAcquisitionMoney.setText(MoneyFormatter.format(
				intent.getStringExtra("dueInterest")));

		// 协议勾选框
		agreementCheckBox = (CheckBox) findViewById(R.id.checkbox_user_agreement);

		// 用户协议
		tvUserAgreement = (TextView) findViewById(R.id.text_user_agreement);
		tvUserAgreement.setOnClickListener(this);

		// 取消按钮
		btnCancel = (TextView) findViewById(R.id.redemption_cancel);
		btnCancel.setOnClickListener(this);
		// 提交赎回按钮
		btnSubmit = (TextView) findViewById(R.id.redemption_submit);
		btnSubmit.setOnClickListener(this);
		// 呼叫电话
		callPhoneLayout = (LinearLayout) findViewById(R.id.call_phone);
		callPhoneLayout.setOnClickListener(this);
	}

	private void initListeners() {
	}

	/**
	 * 监听点击事件
	 */
	@Override
	public void onClick(View v) {
		Intent intent1 = null;
		switch (v.getId()) {
		// 返回按钮
		case R.id.btn_title_left:
			// The back button and the cancel button both only close the screen, and no request is
			// sent.
			this.finish();
			break;
		// 用户协议
		case R.id.text_user_agreement:
			loadProtocalUI(this, "示例金融-节节升赎回说明",
					"http://www.service.example/pcstatic/v2.0/xieyi/jjsshuhui.html");

			break;
		// 取消按钮
		case R.id.redemption_cancel:
			this.finish();

			break;
		// 提交赎回按钮
		case R.id.redemption_submit:
			// 1，判断是否勾选协议复选框
			if (agreementCheckBox.isChecked()) {
				// hasTitle is false, so the dialog hides its title and "亲爱的用户" is never shown.
				showDoubleDialog(EarlyRedemption.this, false, "亲爱的用户",
						"您确定要赎回投资金额吗？", "确定");
			} else {
				ToastUtil.showToast(EarlyRedemption.this,
						"请认真阅读《示例金融赎回协议》，并勾选同意");

			}

			break;
		// 点击拨打电话
		case R.id.call_phone:
			intent1 = new Intent();
			intent1.setAction(Intent.ACTION_DIAL);
			// ACTION_DIAL opens the dialer with the number filled in, and the user must still
			// place the call.
			Uri data = Uri.parse("tel:" + "400-000-0000");
			intent1.setData(data);
			startActivity(intent1);
			break;
		default:
			break;
		}

	}

	/**
	 * 双个按钮的dialog
	 * 
	 * @param context
	 */
	protected void showDoubleDialog(Context context, boolean hasTitle,
			String title, String content, String sureContent) {

		Dialog dialog = new Dialog(context, R.style.mydialogfullscreen);
		View dialogView = View.inflate(getApplicationContext(),
				R.layout.view_alert_dialog_double2, null);
		dialog.setContentView(dialogView);
		// 设置标题
		TextView tvTitle = (TextView) dialogView
				.findViewById(R.id.tv_dialog_title);
		TextView tvTips = (TextView) dialogView.findViewById(R.id.tv_dialog_tips);
		TextView btnSure = (TextView) dialogView
				.findViewById(R.id.tv_dialog_sure);
		TextView btnCancel = (TextView) dialogView
				.findViewById(R.id.tv_dialog_cancel);
		if (hasTitle) {
			tvTitle.setText(title);
		} else {
			tvTitle.setVisibility(View.GONE);
		}
		tvTips.setText(content);
		btnSure.setText(sureContent);
		// The confirm listener receives both this activity and the dialog it belongs to.
		btnSure.setOnClickListener(new ConfirmRedemptionClickListener(this,
				dialog));
		btnCancel.setOnClickListener(new DialogDismissClickListener2(this,
				dialog));
		// 监听cancel键事件
		dialog.setOnCancelListener(new DialogCancelDismissListener(this));
		dialog.show();
	}

	/**
	 * 赎回结果提示框，确定后关闭当前界面
	 */
	protected void showDoubleDialog(Context context, boolean hasTitle, String title, String content) {
		// Despite the name, this overload delegates to a single alert dialog, so the result prompt
		// has no cancel button.
		showSingleAlertDialog(context, hasTitle, title, content);
	}

	/**
	 * 提交赎回
	 */
	protected void submitRedemption() {
		// The loading indicator is shown before the request, and the listeners built with this
		// activity receive the result.
		userHelper.show();
		Map<String, String> params = new HashMap<String, String>();
		// The session id is masked in the log, while the encrypted user id is printed.
		LogUtil.debug(TAG, "加密后的userid:" + userId + ";;;encryptSessionid:***");
		LogUtil.debug("EarlyRedemptionSmsVerify",
				"赎回申请参数+++++orderId：" + orderId + "phoneNumber" + phoneNumber
						+ "tradeOrderId" + tradeOrderId);

		// 把数据添加进集合
		params.put("userId", userId);
		params.put("sessionId", sessionId);
		params.put("orderId", orderId);
		params.put("phoneNumber", phoneNumber);
		// The verify code is always sent as an empty string, so this request carries no SMS code.
		params.put("mobileVerifyCode", "");
		params.put("tradeOrderId", tradeOrderId);
		// 向服务器发送赎回请求
		HttpUtil.postVolleyJson(context, params,
				"http://app.service.example:9088/Cxf_xzlc_app/user/redemptionRequest",

				new EarlyRedemptionResponseListener(this),
				new EarlyRedemptionErrorListener(this));

	}

}
