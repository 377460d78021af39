/*
 * First step of either a password change or a real-name verification, chosen by whether the
 * "toBindBankCard" extra is empty. For a password change, the typed name and id-card number are
 * compared locally with the "name" and "personId" extras, and on a match UpdatePassword2 opens
 * with userid and phone. With the extra set, the data goes to the real-name endpoint with a
 * generated order number, and separate response and error listener classes handle the reply.
 * readIntent must run before initViews because the title and hint depend on bindBankCardFlag.
 */
package com.evvotro.xzqb.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.loan.CommonUtils;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LoadingHelper;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.NetworkUtil;
import com.evvotro.xzqb.util.ToastUtil;
import com.evvotro.xzqb.util.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UpdatePassword1 extends BaseActivity implements View.OnClickListener{
	
	private static final String TAG = "UpdatePassword1";

	// 定义顶部标题栏
	private TextView backButton;
	
	private TextView titleText;
	
	private TextView rightButton;
	
	private TextView hintText;
	
	private EditText nameEdit;
	
	private EditText idCardEdit;
	
	private TextView nextButton;
	
	private Intent intent;
	
	/**
	 * Must be non-null when no bank-card flag is set, since verifyAndNavigate calls equals on it;
	 * likewise expectedIdCard.
	 */
	private String expectedName;
	
	private String expectedIdCard;
	
	private String phone;
	
	/**
	 * Re-read and trimmed from the inputs on every click.
	 */
	String realName;
	String idCard;
	
	private String userId;
	
	private String orderTime;
	
	private static final int MODE_FIRST = 1;
	
	private static final int MODE_SECOND = 2;
	
	Context context;
	
	/**修改密码判断*/
	String bindBankCardFlag = "";
	
	
	UserPrefs userPrefs;
	
	/**
	 * Read from UserPrefs; if either read throws, the trace is printed and the field stays null
	 * but is still sent.
	 */
	private String encryptedUserId;
	private String encryptedSessionId;
	
	//等待框
	LoadingHelper progressHelper;
	
	
	//请求回调,代表收到请求的result,其中调用的回调是主线程方法
		Handler handler = new RealNameVerifyHandler2(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updata_password1);
		
		readIntent();
		
		initViews();
		
		initListeners();
	}

	private void readIntent() {
		context = this;
		
		intent = getIntent();
		
		expectedName = intent.getStringExtra( "name");
		
		expectedIdCard = intent.getStringExtra("personId");
		
		userId = intent.getStringExtra("userid");
		
		phone = intent.getStringExtra( "phone");
		
		userPrefs = UserPrefs.getInstance(this);
		
		progressHelper =  LoadingHelper.getInstance(this);
		
		try {
			encryptedUserId = userPrefs.getEncryptedUserId();
			encryptedSessionId = userPrefs.getEncryptedSessionId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Empty means the password-change path; a toast then asks for real-name verification
		// first.
		bindBankCardFlag = getIntent().getStringExtra("toBindBankCard");//判断是否从绑卡，进入修改密码
		
		if(TextUtils.isEmpty(bindBankCardFlag)) {
			ToastUtil.showToast(context, "请先实名认证");
		}
		
	}

	private void initListeners() {
		
	}

	private void initViews() {
		//定义顶部标题栏
		backButton = (TextView) findViewById(R.id.btn_title_left);
		backButton.setText("");
		backButton.setOnClickListener(this);
		
		titleText = (TextView) findViewById(R.id.tv_title_text);
		
		rightButton = (TextView) findViewById(R.id.btn_title_right);
		rightButton.setText("");
		
		hintText=(TextView) findViewById(R.id.updata_password_tv1);
		
		nameEdit=(EditText) findViewById(R.id.my_true_name_edit);
		
		idCardEdit=(EditText) findViewById(R.id.my_idcard_number_edit);
		
		nextButton=(TextView) findViewById(R.id.update_password_next);
		
		if(TextUtils.isEmpty(bindBankCardFlag)) {
			titleText.setText("修改密码");
			hintText.setVisibility(View.VISIBLE);
			hintText.setText("为保障资金安全，请认真填写本人信息");
		}else {
			titleText.setText("实名认证");
			hintText.setVisibility(View.GONE);
		}
		
		nextButton.setOnClickListener(this);
	
	}

	@Override
	public void onClick(View v) {
		// Read before the switch, so this also runs for the back button.
		realName=nameEdit.getText().toString().trim();
		idCard=idCardEdit.getText().toString().trim();
		switch(v.getId()) {
		case R.id.btn_title_left:
			finish();
			break;
		case R.id.update_password_next:
			if(realName !="" && !TextUtils.isEmpty(realName)){
				String realNameStr=null;
				// Checks one character at a time with isAllChinese; the first non-Chinese
				// character stops with a toast, so "张三a" is rejected at index 2.
				for(int i=0;i<realName.length();i++){
					realNameStr = realName.substring(i, i+1).toString();
					if(!CommonUtils.isAllChinese(realNameStr)) {
						ToastUtil.showToast(this, "请输入中文姓名");
						return;
					}
				}
				if(idCard !="" && !TextUtils.isEmpty(idCard)) {
					// The same flag that chose the title decides between local matching and the
					// server request.
					if(TextUtils.isEmpty(bindBankCardFlag)) {
						verifyAndNavigate();
					}else {
						submitRealName();
					}
					
				}else {
					ToastUtil.showToast(this, "请填写您的身份证号");
				}
								
			}else {
				ToastUtil.showToast(this, "请输入您的真实姓名");
			}
			break;
		default:
			break;
		}
	}
	
	public void verifyAndNavigate() {
		// Repeats the empty checks so the method stands alone when called directly.
		if(realName !="" && !TextUtils.isEmpty(realName)){
			if(idCard !="" && !TextUtils.isEmpty(idCard)) {
				// A name or id mismatch shows the same message, so the user isn't told which field
				// was wrong.
				if(!expectedName.equals(realName)) {
					ToastUtil.showToast(this, "很遗憾，姓名或身份证号不匹配");
				}else {
					if(!expectedIdCard.equals(idCard)) {
						ToastUtil.showToast(this, "很遗憾，姓名或身份证号不匹配");
					}else {
						Intent intent=new Intent(this,UpdatePassword2.class);
						intent.putExtra("userid", userId);
						intent.putExtra("phone", phone);
						startActivity(intent);
						// Finished so that back from the second step does not return here.
						finish();
					}
				}
				
			}else {
				ToastUtil.showToast(this, "请填写您的身份证号");
			}
			
		}else {
			ToastUtil.showToast(this, "请输入您的真实姓名");
		}
		
	}
	
	
	
	protected void submitRealName() {
		progressHelper.show();
		// Uses the default locale; the stamp is always 17 characters.
		orderTime = new SimpleDateFormat("yyyyMMddHHmmssSSS")
					.format(new Date());// 生成订单号
		// substring(8, 13) takes HHmms, e.g. time part 123045678 gives "12304"; the order number
		// is the 17-digit stamp, "101001", those 5 digits and NetworkUtil.generateCode().
		String orderNo = orderTime + "101001" + orderTime.substring(8, orderTime.length() - 4) + NetworkUtil.generateCode();
		LogUtil.debug(TAG, "订单号为:" + orderNo);
		Map<String, String> params = new HashMap<String, String>();
		LogUtil.info(TAG, "加密后的userid:" + encryptedUserId);
		params.put("user_id", encryptedUserId);
		params.put("sessionId", encryptedSessionId);
		params.put("name_card", realName); // 姓名
		params.put("id_card", idCard); // 身份证号
		params.put("outorder_no", orderNo);
		// The loading dialog shown above is left to the response and error listener classes.
		HttpUtil.postVolleyJson(getApplicationContext(),
				params, "http://app.wallet.example:9088/Cxf_wallet_app/center/realNameAuthentication", new RealNameResponseListener(this),
				new RealNameErrorListener(this));
	}
	
}
