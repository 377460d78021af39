/*
 * Runs the second registration step for a phone number passed as the "phoneNo" extra. The screen
 * requests a verification code as soon as it is created, then collects the code, a password, a
 * nickname and an optional invite code. onClick dispatches every tap by view id; a register tap
 * validates the inputs locally and then calls submitRegister, which posts the fields as JSON
 * through HttpUtil and leaves the reply to separate listener objects built with this activity.
 * VerifyCountDownTimer locks and then releases the resend button and the voice-code link. The back
 * key and the back layout both open the same exit confirmation dialog.
 */
package com.evvotro.xzqb.register;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.b.f_2;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.more.CreateGesturePasswordActivity;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.PasswordEncoder;
import com.evvotro.xzqb.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class NextRegisterActivity extends BaseActivity implements View.OnClickListener {

	protected static final String TAG = "NextRegisterActivity";

	private static final int MODE_SMS_VERIFY       = 0x0002;
	private static final int MODE_VOICE_VERIFY     = 0x0003;
	
	private static final int MODE_DEFAULT          = 0x0001;
	private static final int MODE_NONE             = 0x0000;
	
	/** 注册页查看密码,是否可见 */
	boolean                 passwordVisible        = false;
	/** 获取验证码发送方式:语音 */
	boolean                 voiceRequested         = false;
	/** 注册页确定按钮 */
	Button                  registerButton;
	/** 发送验证码的按钮 */
	Button                  verifyButton;
	/** 注册页用户协议框 */
	private ImageView       checkImage;
	/** 注册页返回按钮 */
	private LinearLayout    backLayout;
	/** 注册页语音验证按钮对应的文本 */
	private TextView        voiceButton;
	/** 注册手机号码 */
	private TextView        phoneView;
	/** 注册页的用户协议 */
	private TextView        agreementView;
	
	/** 注册页查看密码按钮 */
	private ImageView       seePasswordImage;
	/** 输入注册页验证码 */
	private EditText        verifyCodeInput;
	/** 输入注册页验证密码 */
	private EditText        passwordInput;
	/** 输入注册页邀请码 */
	private EditText        inviteCodeInput;
	private LinearLayout    voiceLayout;
	private LinearLayout    voiceVerifyLayout;
	Handler                 handler                = new NextRegisterHandler(this);
	String phone;
	String extraValue;
	/**
	 * Starts as true, matching a pre-checked agreement box; a register tap refuses to submit while
	 * it is false.
	 */
	private boolean         agreed                 = true;
	/** 注册页昵称 */
	private EditText nickNameInput;
	
	SharedPreferences userPrefs;
	/**
	 * Set by loadChannelId during onCreate and sent with every registration request.
	 */
	private String channelId;
	/**
	 * Captured from the inputs on each register tap for validation.
	 */
	private String verifyCode;
	private String password;
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Sets voiceRequested even when nothing is sent; the request, with voice flag "1",
			// goes out only while voiceLayout is visible and clickable, which VerifyCountDownTimer
			// turns off on each tick and back on when it finishes.
			case R.id.ll_voice_verife: {  /** 获取语音验证码 */
				voiceRequested = true;
				if (voiceLayout.getVisibility() == View.VISIBLE && voiceLayout.isClickable()) {
					sendVerifyCode("1");
				}
				break;
			}
			case R.id.ll_back: {  /** 注册手机授权码页返回按钮 */
				showExitDialog();
				break;
			}
			case R.id.iv_check: {  /** 同意用户协议按钮 */
				// Shows the image for the state being switched to, then flips agreed; for example,
				// with agreed true it shows select_off and becomes false.
				if(agreed){
					checkImage.setBackgroundResource(R.drawable.select_off);
				}else{
					checkImage.setBackgroundResource(R.drawable.select_on);
				}
				agreed = !agreed;
				break;
			}
			case R.id.tv_agreement: {  /** 用户协议按钮 */
				loadProtocalUI(this,"星辰理财注册协议","http://www.xingchen.example/pcstatic/v2.0/xieyi/zhuce.html");
				break;
			}
			case R.id.btn_register: {  /** 注册按钮 */
				verifyCode = verifyCodeInput.getText().toString();
				password = passwordInput.getText().toString();
				// The checks run in a fixed order and stop at the first failure: empty code, empty
				// password, length under 6, length over 16, then the agreement. A 5-character
				// password gets the under-6 message, 6 to 16 characters pass, and 17 gets the
				// over-16 message. Each return leaves onClick before submitRegister.
				if(TextUtils.isEmpty(verifyCode)){
					Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
					return;
				} else if (TextUtils.isEmpty(password)) {
					Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
					return;
				} else if (password.length() < 6) {
					Toast.makeText(this, "您输入的密码小于6位，请输入6-16位密码", Toast.LENGTH_LONG).show();
					return;
				} else if (password.length() > 16) {
					Toast.makeText(this, "您输入的密码大于16位，请输入6-16位密码", Toast.LENGTH_LONG).show();
					return;
				} else if (!agreed) {
					ToastUtil.showToast(NextRegisterActivity.this, "请您阅读并同意协议星辰理财注册协议");
					return;
				}
				submitRegister();
				
				break;
			}
			case R.id.iv_see_password: {  /** 查看密码按钮 */
				// Each tap applies the input type and icon chosen by the current flag and then
				// flips it; setSelection puts the cursor back after the last character, since
				// changing the input type can move it.
				if (passwordVisible) {
					seePasswordImage.setImageResource(R.drawable.in_anshul_hide_password);
					passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					passwordInput.setSelection(passwordInput.getText().toString().length());
				} else {
					seePasswordImage.setImageResource(R.drawable.in_anshul_show_password);
					passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					passwordInput.setSelection(passwordInput.getText().toString().length());
				}
				passwordVisible = !passwordVisible;
				break;
			}
			case R.id.bt_verify: {  /** 发送受权码 */
				// Clears voiceRequested and sends an empty voice flag, the same request onCreate
				// sends on entry.
				this.voiceRequested = false;
				sendVerifyCode("");
				break;
			}
		}
	}
	
	/** 提交注册信息 */
	private void submitRegister () {
		// 访问网络进行注册操作
		showLoading();
		// The fields are read again from the inputs rather than from verifyCode and password, so
		// they hold the same text as at validation. Only the password is encoded, through
		// PasswordEncoder; the nickname and invite code are sent as typed and may be empty.
		Map<String, String> param = new HashMap<String, String>();
		param.put("nickName", nickNameInput.getText().toString());
		param.put("mobileVerifyCode", verifyCodeInput.getText().toString());
		param.put("phone", phone);
		final String encode = PasswordEncoder.encode(passwordInput
				.getText().toString());
		
		param.put("password", encode);
		param.put("invitationNo", inviteCodeInput.getText().toString());
		param.put("channelId", channelId);
		
		LogUtil.debug("channelId====>", "channelId:"+channelId);
		
		// The outcome is delivered to NextRegisterResponseListener or NextRegisterErrorListener,
		// each built with this activity, not returned to this method.
		HttpUtil.postVolleyJson(getApplicationContext(),
	                param,
	                "http://app.xingchen.example:9088/Cxf_xzlc_app/user/register",
	                new NextRegisterResponseListener(this),
					new NextRegisterErrorListener(this));
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_next_register);
		// Order matters: phone must be read before sendVerifyCode uses it, and initViews must bind
		// phoneView before setText. A code request goes out every time this screen is created.
		intent = getIntent();
		phone = intent.getStringExtra("phoneNo");
		// Runs before any submission, so channelId is set when submitRegister sends it.
		loadChannelId();
		initViews();
		phoneView.setText(phone);
		this.sendVerifyCode("");
		userPrefs = getSharedPreferences("userInfo",Context.MODE_PRIVATE);
	}


	private Intent intent;
	private void loadChannelId () {
		// A missing value or "0" falls back to a fixed default channel name; any other value, such
		// as "store7", is used as is.
		String cId = getMetaData(getApplicationContext(), "UMENG_CHANNEL");
		if(cId == null || cId.equals("0")){
			channelId = "xingchen";
		} else {
			channelId = cId;
		}
	}
	
	/** 初始化控件 */
	private void initViews() {
		checkImage = (ImageView) findViewById(R.id.iv_check);
		voiceButton = (TextView) findViewById(R.id.tv_voice_btn);
		voiceButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		voiceButton.getPaint().setAntiAlias(true);
		
		seePasswordImage = (ImageView) findViewById(R.id.iv_see_password);
		seePasswordImage.setOnClickListener(this);
		
		phoneView = (TextView) findViewById(R.id.tv_show_phone);
		agreementView = (TextView) findViewById(R.id.tv_agreement);
		verifyCodeInput = (EditText) findViewById(R.id.et_verification_code);
		passwordInput = (EditText) findViewById(R.id.et_password);
		registerButton = (Button) findViewById(R.id.btn_register);
		verifyButton = (Button) findViewById(R.id.bt_verify);
		inviteCodeInput = (EditText) findViewById(R.id.et_invite_code);
		
		nickNameInput = (EditText) findViewById(R.id.et_nickName);
		
		registerButton.setOnClickListener(this);
		verifyButton.setOnClickListener(this);
		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		voiceLayout = (LinearLayout) findViewById(R.id.ll_show_voice);
		voiceVerifyLayout = (LinearLayout)findViewById(R.id.ll_voice_verife);
		voiceVerifyLayout.setOnClickListener(this);
		voiceLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		checkImage.setOnClickListener(this);
		agreementView.setOnClickListener(this);
		
		verifyCodeInput.setOnFocusChangeListener(new NextRegisterFocusListener(this));
		verifyCodeInput.addTextChangedListener(new VerifyCodeTextWatcher(this, registerButton));
	}
	
	/**
	 * 发送验证码
	 * 
	 * @param voiceFlag 是否是语音验证
	 */
	protected void sendVerifyCode(String voiceFlag) {
		// 访问网络获取验证码
		showLoading();
		Map<String, String> param = new HashMap<String, String>();
		param.put("phone", phone);
		param.put("voice", voiceFlag);
		HttpUtil.postVolleyJson(getApplicationContext(),
				param,
	            "http://app.xingchen.example:9088/Cxf_xzlc_app/user/registerVeriftyCode",
	            new VerifyCodeResponseListener(this),
				new NextRegisterVolleyErrorListener(this));
	}
	
	/**
	 * 获取 AndroidManifest.xml中 application下的<meta-data ></meta-data>标签的值
	 */
	public static String getMetaData(Context context, String metaDataKey) {  
	    String metaData = null;  
	    // Returns null for a null context, an empty key, an unknown package, an application
	    // without meta-data, or an absent key. A numeric manifest value is stored in the bundle as
	    // a number, so getString also gives null for it.
	    if (null == context || TextUtils.isEmpty(metaDataKey)) {  
	        return null;  
	    }  
	    
	    try {  
	        PackageManager packageManager = context.getPackageManager();  
	        if (null != packageManager) {  
	            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);  
	            if (null != applicationInfo) {  
	                if (null != applicationInfo.metaData) {  
	                    metaData = applicationInfo.metaData.getString(metaDataKey);  
	                }  
	            }  
	        }  
	    } catch (PackageManager.NameNotFoundException e) {  
	        // The exception is only printed, and metaData stays null.
	        e.printStackTrace();  
	    }  
	  
	    return metaData;  
	}
	
	/**
	 * Sends the phone from the intent with the password encoded the same way as at registration;
	 * the replies go to NextRegisterListener and NextRegisterErrorListener2.
	 */
	protected void login() {
		showLoading();
		Map<String, String> param = new HashMap<String, String>();
		param.put("phone", phone);
		param.put("password",PasswordEncoder.encode(passwordInput.getText().toString()));
		HttpUtil.postVolleyJson(getApplicationContext(),
                param,
                "http://app.xingchen.example:9088/Cxf_xzlc_app/user/login",
                new NextRegisterListener(this),
				new NextRegisterErrorListener2(this));
	}
	
	/**
	 * An inner, non-static class because onTick and onFinish change voiceLayout of the enclosing
	 * activity; the button passed in is the one whose text and clickability it drives.
	 */
	public class VerifyCountDownTimer extends CountDownTimer {
		
		public Button button;

		/**
		 * 倒计时
		 * 
		 * @param millisInFuture 需要倒计时的时间  单位毫秒
		 * @param countDownInterval 间隔时间   单位毫秒
		 * @param button 倒计时对应的按钮
		 */
		public VerifyCountDownTimer(long millisInFuture, 
				long countDownInterval, 
				Button button) {
			super(millisInFuture, countDownInterval);
			this.button = button;
			
		}

		@Override
		public void onFinish() {
			button.setBackgroundColor(Color.rgb(82, 189, 214));
			button.setTextColor(Color.rgb(255, 255, 255));
			button.setText("重新获取");
			button.setClickable(true);
			// Reveals the voice link only if it was INVISIBLE, then makes it clickable so the
			// voice case in onClick can send again.
			if(voiceLayout.getVisibility() == View.INVISIBLE){
				voiceLayout.setVisibility(View.VISIBLE);
			}
			voiceLayout.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Clickability is cleared on every tick, and the text shows whole seconds by integer
			// division; for example, 59400 ms left shows "59秒".
			button.setClickable(false);
			button.setBackgroundColor(Color.rgb(82, 189, 214));
			button.setText(millisUntilFinished / 1000 + "秒");
			button.setTextColor(Color.rgb(255, 255, 255));
			// The voice link is locked only while visible; an invisible one is left alone until
			// onFinish shows it.
			if(voiceLayout.getVisibility() == View.VISIBLE){
				voiceLayout.setClickable(false);
			}
		}
	}
	
	protected void showSingleDialog(Context context,
			boolean isSingleTitle, 
			String title, 
			String message) {
		final Dialog dialog = new Dialog(context,R.style.mydialogfullscreen);
		View children = View.inflate(getApplicationContext(),
				R.layout.view_alert_dialog_single, null);
		
		dialog.setContentView(children);
		
		TextView titleView = (TextView) children
				.findViewById(R.id.tv_dialog_title);
		TextView messageView = (TextView) children
				.findViewById(R.id.tv_dialog_tips);
		TextView sure = (TextView) children
				.findViewById(R.id.tv_dialog_sure);
		
		// The title is shown only when isSingleTitle is true; otherwise it is GONE, so no empty
		// title row takes up space above the message.
		if(isSingleTitle){
			titleView.setText(title);
		}else{
			titleView.setVisibility(View.GONE);
		}
		
		messageView.setText(message);
		
		sure.setOnClickListener(
			new ExitConfirmClickListener(NextRegisterActivity.this,dialog)
		);
		
		// Cancelling the dialog, for example with the back key, goes to NextRegisterCancelListener
		// rather than the confirm button's listener.
		dialog.setOnCancelListener(new NextRegisterCancelListener(this));
		dialog.show();
	}
	
	/** 打开创建手势密码页面 */
	final void openGesturePassword() {
		Intent intent = new Intent(this, CreateGesturePasswordActivity.class);
		startActivity(intent);
	}


	
	@Override
	public void onResume() {
		super.onResume();
		f_2.b(this);
		f_2.a(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		f_2.a(this);
		f_2.b(TAG);
	}

	/**
	 * Wraps the message and duration in DelayedToastTaskAlt and posts it with runOnUiThread, so
	 * callers on any thread can use it; on the UI thread it runs at once.
	 */
	public static void showTimedToast(Activity activity, String msg, long during) {
		DelayedToastTaskAlt commitTask = new DelayedToastTaskAlt(activity,msg,during);
		activity.runOnUiThread(commitTask);
	}
	
	/**
	 * Shared by the back key and the back layout; the two buttons get separate listeners, each
	 * holding this activity and the dialog.
	 */
	private void showExitDialog(){
		final Dialog dialog = new Dialog(NextRegisterActivity.this, R.style.mydialogfullscreen);
		View children = View.inflate(this, R.layout.go_back_dialog, null);
		dialog.setContentView(children);
		
		Button no = (Button)children.findViewById(R.id.btn_cancel);
		Button ok = (Button)children.findViewById(R.id.btn_ok);
		
		no.setOnClickListener(new DialogDismissClickListener(NextRegisterActivity.this,dialog));
		ok.setOnClickListener(new DialogDismissFinishClickListener(NextRegisterActivity.this,dialog));
		
		dialog.show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// The back key is consumed by returning true, so default handling does not close the
		// activity and leaving goes through the dialog; every other key falls through to the
		// superclass.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: // 返回键
			
			this.showExitDialog();
			
			
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
}
