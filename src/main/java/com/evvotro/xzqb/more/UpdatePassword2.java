/*
 * Second step of changing the password: sends a verification code to the phone, checks the typed
 * code and the new password locally, then posts the RSA-encrypted user id with the encoded
 * password. loadUserData must run before initViews because maskedPhone fills the phone field. Each
 * network call uses HttpUtil.postVolleyJson with separate response and error listener classes that
 * receive this activity. loginWithPhone posts the phone with the encoded confirmPassword, so it
 * depends on validateAndSubmit having set that field.
 */
package com.evvotro.xzqb.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.crypto.RsaUtil;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LoadingHelper;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.PasswordEncoder;
import com.evvotro.xzqb.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class UpdatePassword2 extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "UpdatePassword2";
	
	private static final int MODE_FIRST_STEP = 1;
	
	private static final int MODE_SECOND_STEP = 2;
	
	private static final int MODE_THIRD_STEP = 3;
	
	private static final int MODE_FOURTH_STEP = 4;
	
	// 定义顶部标题栏
	private TextView backButton;
	
	private TextView titleText;
	
	private TextView rightButton;
	
	private EditText phoneEdit;
	
	private EditText verifyCodeEdit;
	
	private EditText newPasswordEdit;
	
	private EditText confirmPasswordEdit;
	
	private TextView submitButton;
	
	/**
	 * Stays null when the phone is missing or shorter than 7 characters, leaving the field empty.
	 */
	private String maskedPhone;
	
	private Intent intent;
	
	private String phone;
	
	Button sendCodeButton;
	
	private String userId;
	
	private String encryptedUserId;
	
	
	Context context;
	
	/**
	 * Has package access and is not assigned in this class; submission passes only once it holds
	 * the same 6 characters the user typed.
	 */
	String verifyCode;
	
	private String newPassword;
	
	private String confirmPassword;
	
	LoadingHelper progressHelper;
	
	
	//请求回调,代表收到请求的result,其中调用的回调是主线程方法
  	Handler handler  = new UpdatePassword2Handler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_password2);
		
		loadUserData();
		
		initViews();
		
		initExtra();
	}
	
	private void loadUserData() {
		this.context = this;
		intent = getIntent();
		userId = intent.getStringExtra("userid");
		LogUtil.debug("userid", "----------" + userId);
		try {
			// An encryption failure is printed and leaves encryptedUserId null, which
			// changePassword still sends.
			encryptedUserId = RsaUtil.encrypt(userId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		progressHelper = LoadingHelper.getInstance(this);
		 
		phone=intent.getStringExtra("phone");
		 
		if (phone != null && phone.length() >= 7) {
			// E.g. "13812345678" becomes "138 **** 5678".
			maskedPhone=phone.substring(0, 3)+" **** "+phone.substring(7);
		}
		
	}

	private void initViews() {

		// 定义顶部标题栏
		backButton = (TextView) findViewById(R.id.btn_title_left);
		backButton.setText("");
		backButton.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.tv_title_text);
		titleText.setText("设置新密码");

		rightButton = (TextView) findViewById(R.id.btn_title_right);
		rightButton.setText("");
		
		phoneEdit= (EditText) findViewById(R.id.updata_password_phone);
		phoneEdit.setText(maskedPhone);
		verifyCodeEdit = (EditText) findViewById(R.id.update_password_verify_code);
		newPasswordEdit = (EditText) findViewById(R.id.update_password_newpassword);
		confirmPasswordEdit = (EditText) findViewById(R.id.update_password_newpassword_verify);
		
		sendCodeButton = (Button) findViewById(R.id.update_password_data);
		sendCodeButton.setOnClickListener(this);
		
		
		submitButton=(TextView) findViewById(R.id.update_password_bt_ok);
		submitButton.setOnClickListener(this);
		
	}

	
	
	private void initExtra() {
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_title_left:
			finish();
			break;
		case R.id.update_password_data:
			sendVerifyCode();
			break;
		case R.id.update_password_bt_ok:
			validateAndSubmit();
			break;
		default:
			break;
		
		}
	}
	
	private void validateAndSubmit() {
		newPassword=newPasswordEdit.getText().toString().trim();
		confirmPassword=confirmPasswordEdit.getText().toString().trim();
		// Checks run in order and the first failure shows a toast: empty code, length not 6, code
		// not equal to verifyCode, empty passwords, length outside 6 to 16, mismatch, inner space.
		if (TextUtils.isEmpty(verifyCodeEdit.getText().toString().trim())) {
			ToastUtil.showToast(context, "请输入验证码");
		} else if (verifyCodeEdit.getText().toString().trim()
				.length() != 6) {
			ToastUtil.showToast(context, "验证码错误");
		} else if (!verifyCodeEdit.getText().toString().trim()
				.equals(verifyCode)) {
			ToastUtil.showToast(context, "验证码错误");
		} else if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
			ToastUtil.showToast(context, "验证码错误");
		} else if(newPassword.length()<6||newPassword.length()>16){
			ToastUtil.showToast(context, "请输入6-16位密码，可由数字、字母、符号组成");
		} else if(!newPassword.equals(confirmPassword)) {
			ToastUtil.showToast(context, "两次密码不匹配，请检查后重新输入");
		} else if(confirmPassword.contains(" ")){
			ToastUtil.showToast(context, "请输入6-16位密码，可由数字、字母、符号组成");
		} else {
			changePassword();
		}
		
	}
	
	protected void loginWithPhone() {
		
		Map<String, String> params = new HashMap<String, String>();
		//加密
		String encryptPassword=PasswordEncoder.encode(confirmPassword);
		
		params.put("phone", phone);
		params.put("password", encryptPassword);
		HttpUtil.postVolleyJson(getApplicationContext(),
				params, "http://app.wallet.example:9088/Cxf_wallet_app/user/login",new LoginResponseListener(this),
			 new LoginErrorListener(this));
												
	}
	

	@org.androidannotations.annotations.Background
	protected void changePassword() {
		progressHelper.show();
		Map<String, String> params = new HashMap<String, String>();
		LogUtil.info(TAG, "加密后的userid:" + encryptedUserId);
		//密码加密
		String encryptPassword = PasswordEncoder.encode(confirmPassword);
		params.put("userId", encryptedUserId); 
		params.put("password", encryptPassword); 
		HttpUtil.postVolleyJson(getApplicationContext(),
				params, "http://app.wallet.example:9088/Cxf_wallet_app/user/ChangePassword", new RegisterResponseListener(this),
				new RegisterErrorListener(this));
	}

	protected void sendVerifyCode() {
			progressHelper.show();
			Map<String, String> params = new HashMap<String, String>();
	
			params.put("phone", phone);
			// A fixed nickname is sent with the phone on every code request.
			params.put("nickName", "示例应用用户");
			HttpUtil.postVolleyJson(
					context, params, "http://app.wallet.example:9088/Cxf_wallet_app/user/findPwCode", new VerifyCodeResponseListener(this), 
					new VerifyCodeErrorListener(this));
	}
	
}
