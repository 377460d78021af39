/*
 * Confirms an early redemption of an order with an SMS code sent to the user's phone. On creation
 * it reads the order ids from the launching intent and the phone number and encrypted credentials
 * from UserPrefs, then posts a code request at once. The get-code button posts the same request
 * again. The confirm button compares the typed code with verifyCode and, only when they match,
 * posts the redemption request carrying the order ids, phone and trimmed code. Both posts go
 * through HttpUtil.postVolleyJson with listener objects that are handed this activity, so the
 * replies are handled outside this class.
 */
package com.evvotro.xzqb.myassets;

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
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LoadingHelper;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;
import com.evvotro.xzqb.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;
import org.androidannotations.annotations.Background;

public class EarlyRedemptionSmsVerify extends BaseActivity implements View.OnClickListener {
  private static final String TAG = "EarlyRedemptionSmsVerify";
  private static final int STATE_DONE = 3;
  private static final int STATE_ERROR = 4;
  /* 获取短信验证码 */
  private static final int STATE_SEND = 1;
  private static final int STATE_VERIFY = 2;
  private String phoneNumber;
  private TextView leftButton;
  private TextView titleText;
  private TextView rightButton;
  Button getCodeButton;
  private EditText smsCodeInput;
  private TextView okButton;
  private TextView phoneText1;
  private TextView phoneText2;
  private UserPrefs userInfo;
  LoadingHelper loadingHelper;
  /**
   * Created as a field initializer, so it exists from construction, before onCreate runs; it is
   * given a reference to this activity.
   */
  Handler handler = new SmsVerifyHandler(EarlyRedemptionSmsVerify.this);
  /**
   * The typed code must equal this value exactly before onClick will send the redemption.
   */
  String verifyCode="";
  Context context;
  private Intent intent;
  private String orderId,tradeOrderId;
  private String userId,sessionId;
  private String maskedPhone;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_early_redemption_sms_verify);
    // The order matters: initData fills phoneNumber, which initView masks, and it sets
    // loadingHelper and the credentials before its own requestSmsCode call uses them.
    initData();
    initView();
    initExtra();
  }

  private void initData() {
	  intent=getIntent();
	  orderId=intent.getStringExtra("orderId");
	  tradeOrderId=intent.getStringExtra("tradeOrderId");
	  context=EarlyRedemptionSmsVerify.this;
    loadingHelper = LoadingHelper.getInstance(this);
    userInfo = UserPrefs.getInstance(this);
    phoneNumber = getStringFormSP(userInfo.getPrefs(), "phone");
    // If either encrypted value throws, the stack trace is printed and the fields keep whatever
    // was set, possibly null; later requests are still posted with those values.
    try {
      userId = userInfo.getEncryptedUserId();
      sessionId = userInfo.getEncryptedSessionId();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Called last in initData so the loader, phone number and credentials are already in place;
    // the first code goes out before any view is bound.
    requestSmsCode();
  }

  private void initView() {
    leftButton = (TextView) findViewById(R.id.btn_title_left);
    leftButton.setText("");
    leftButton.setOnClickListener(this);
    titleText = (TextView) findViewById(R.id.tv_title_text);
    titleText.setText("赎回");
    rightButton = (TextView) findViewById(R.id.btn_title_right);
    rightButton.setText("");
    
    // Numbers shorter than 7 characters, or null, leave maskedPhone null. Example: "13812345678"
    // gives "138" + " **** " + "5678" = "138 **** 5678".
    if (phoneNumber != null && phoneNumber.length() >= 7) {
        maskedPhone = phoneNumber.substring(0, 3) + " **** " + phoneNumber.substring(7);
    }
    phoneText1 = (TextView) findViewById(R.id.phone_number1);
    phoneText1.setText(maskedPhone);
    phoneText2 = (TextView) findViewById(R.id.phone_number2);
    phoneText2.setText(maskedPhone);

    smsCodeInput = (EditText) findViewById(R.id.et_sms_verify_number);
    getCodeButton = (Button) findViewById(R.id.btn_get_sms_verify_number);
    getCodeButton.setOnClickListener(this);
    okButton = (TextView) findViewById(R.id.btn_sms_verify_ok);
    okButton.setOnClickListener(this);
  }

  private void initExtra() {

  }



  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_title_left:
        finish();
        break;
      case R.id.btn_get_sms_verify_number:
        requestSmsCode();
        break;
      case R.id.btn_sms_verify_ok:
        // The checks run in order: empty input gets a "please enter the code" toast, a mismatch
        // gets a "wrong code" toast, and only a match sends the request. The comparison uses the
        // untrimmed text, while the request sends the trimmed text.
        if (TextUtils.isEmpty(smsCodeInput.getText().toString())) {
        	ToastUtil.showToast(context, "请输入验证码");
        } else if (!smsCodeInput.getText().toString().equals(verifyCode)) {
        	ToastUtil.showToast(context, "验证码输入错误");
        } else {
          requestRedemption();
        }
        break;
      default:
        break;
    }
  }

  /**
   * 发起赎回申请
   */
  
  protected void requestRedemption() {
    // The loader is shown before posting, and no method in this class dismisses it.
    loadingHelper.show();
    Map<String, String> params = new HashMap<String, String>();
    String encryptUserId = userId;
    String encryptSessionid = sessionId;
   
    LogUtil.debug(TAG,"加密后的userid:"+encryptUserId);
    LogUtil.debug(TAG,"赎回申请参数+++++orderId："+orderId+"phoneNumber"+phoneNumber+"tradeOrderId"+tradeOrderId);
    params.put("userId", encryptUserId);
    params.put("sessionId", encryptSessionid);
    params.put("orderId", orderId);
    params.put("phoneNumber", phoneNumber);
    params.put("mobileVerifyCode", smsCodeInput.getText().toString().trim());
    params.put("tradeOrderId", tradeOrderId);
    // Posts with the activity as context, while requestSmsCode uses the application context.
    HttpUtil.postVolleyJson(context, params,
        "http://service.example:9088/app_api/user/redemptionRequest", new SmsVerifyResponseListener(this),
        new SmsVerifyErrorListener(this));
  }

  /**
   * 赎回结果提示框，确定后关闭当前界面
   */
  protected void showDoubleDialog(Context context, boolean hasTitle, String title, String content) {
    // Passes its arguments unchanged to the BaseActivity single-button alert.
    showSingleAlertDialog(context, hasTitle, title, content);
  }

  @Background
  protected void requestSmsCode() {
    // Runs both at startup and on every get-code tap, so each tap shows the loader and sends a new
    // request.
    loadingHelper.show();
    Map<String, String> params = new HashMap<String, String>();
    String encryptUserId = userId;
    String encryptSessionid = sessionId;
   
		LogUtil.debug(TAG, "加密后的userid:" + encryptUserId);
    params.put("userId", encryptUserId);
    params.put("sessionId", encryptSessionid);
    // The nickname is a fixed value and not read from the user's data.
    params.put("nickName", "应用用户");
    params.put("phone", phoneNumber);
    HttpUtil.postVolleyJson(getApplicationContext(), params,
        "http://service.example:9088/app_api/user/redemptionCode", new SmsCodeResponseListener(this),
        new SmsCodeErrorListener(this));
  }

}
