/*
 * Runs the phone-verification step of registration. On create it reads the phone number, registers
 * a receiver that finishes the screen on the "XXX.OOO.LOGINSUCCESS" broadcast, and immediately
 * asks the server for an SMS code. A click can request a new SMS code, request a voice code, go
 * back, or check the typed code and pass it on to NextRegisterActivity with the phone number.
 * VerifyCodeCountDownTimer locks the send button while it counts, then reveals the voice option,
 * and the clickability of that option decides whether voice requests are sent.
 */
package com.evvotro.xzqb.register;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送验证码界面
 */
public class RegistrationVerificationCode extends BaseActivity implements View.OnClickListener {
    protected static final String TAG = "RegistrationVerificationCode";
    private TextView voiceButton, phoneText;
    private LinearLayout backLayout, voiceVerifyLayout;
    Button verifyButton, sureButton;
    private static final int MODE_SMS = 0;
    private static final int MODE_VOICE = 1;
    Handler handler = new RegistrationCodeHandler(this);
    private FinishReceiver receiver;
    private EditText codeInput;
    String sentCode;

    private Intent intent;
    private String phoneNumber, inputCode;
    // 是否发送了语音验证码
    boolean voiceRequested = false;
    /**
     * Package-private so the countdown timer can change its visibility and clickability; a
     * voice-code tap sends a request only while it is visible and clickable.
     */
    LinearLayout voiceLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_verification_code_activity);
        readIntent();
        receiver = new FinishReceiver();
        // Registered before the first request, so the broadcast can close this screen at any time
        // after creation.
        registerReceiver(receiver, new IntentFilter("XXX.OOO.LOGINSUCCESS"));
        initViews();
        phoneText.setText(phoneNumber);

        // Puts the screen in SMS mode for the automatic first request, which sends an empty voice
        // value.
        voiceRequested = false;
        requestVerifyCode("");
    }

    private void initViews() {

        phoneText = (TextView) findViewById(R.id.tv_show_phone);
        voiceButton = (TextView) findViewById(R.id.tv_voice_btn);
        voiceButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        voiceButton.getPaint().setAntiAlias(true);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        voiceVerifyLayout = (LinearLayout) findViewById(R.id.ll_voice_verife);
        voiceLayout = (LinearLayout) findViewById(R.id.ll_show_voice);
        codeInput = (EditText) findViewById(R.id.et_verification_code);
        verifyButton = (Button) findViewById(R.id.bt_verify);
        sureButton = (Button) findViewById(R.id.btn_sure);
        backLayout.setOnClickListener(this);
        voiceVerifyLayout.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        codeInput.addTextChangedListener(new VerifyCodeTextWatcher(this));

    }

    private void readIntent() {
        intent = getIntent();
        phoneNumber = intent.getStringExtra("phoneNo");

    }

    @Override
    public void onClick(View arg0) {
        // Read on every click, although only btn_sure uses it.
        inputCode = codeInput.getText().toString();
        switch (arg0.getId()) {
            case R.id.bt_verify:
                /**
                 * 获取的是短信验证码，清空voice参数
                 */
                voiceRequested = false;
                requestVerifyCode("");

                break;
            case R.id.ll_back:
                /**
                 * 单击返回等同于返回键
                 */
                finish();
                break;
            case R.id.ll_voice_verife:
                // The flag is set even when no request goes out, because the request also depends
                // on voiceLayout's visibility and clickability.
                voiceRequested = true;
                if (voiceLayout.getVisibility() == View.VISIBLE && voiceLayout.isClickable()) {
                    requestVerifyCode("1");
                }
                break;
            case R.id.btn_sure:
                //判断填写的验证码
                if (TextUtils.isEmpty(inputCode)) {
                    Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_LONG).show();
                } else if (inputCode.length() < 6 || inputCode.length() > 6) {
                    Toast.makeText(this, "验证码最大长度为6位！", Toast.LENGTH_LONG).show();
                } else {
                    //跳转注册界面
                    Intent intent = new Intent(RegistrationVerificationCode.this, NextRegisterActivity.class);
                    intent.putExtra("mobileVerifyCode", inputCode);
                    intent.putExtra("phoneNo", phoneNumber);
                    startActivity(intent);
                }

                break;
            default:
                break;
        }

    }

    /**
     * 发送获取验证码请求（同时用来获取语音验证码）
     *
     * @param voice 为"1"时获取语音验证码
     */
    protected void requestVerifyCode(String voice) {
        //显示等待框
        showLoading();

        //发送手机号码给服务器
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phoneNumber);
        params.put("voice", voice);
        // voice is sent as given, so "" asks for an SMS code and "1" for a voice code. The reply
        // and any error go to listeners that hold this activity.
        HttpUtil.postVolleyJson(getApplicationContext(), params, "http://app.example:9088/Cxf_app/user/registerVeriftyCode", new RegistrationCodeResponseListener(this), new RegistrationCodeErrorListener(this));

    }

    /**
     * Static, so any activity can be passed in; a DelayedToastTask built from content and delay is
     * posted to that activity's UI thread.
     */
    public static void runOnActivityThread(final Activity activity, final String content, final long delay) {
        activity.runOnUiThread(new DelayedToastTask(activity, content, delay));
    }

    /**
     * Non-static inner class, so finish closes the enclosing verification screen when the
     * broadcast arrives.
     */
    public class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d("broad", "Final检测到自定义广播");
            finish();
        }
    }

    /**
     * 获取验证码，发送验证码成功后，改变button，事件
     */
    public class VerifyCodeCountDownTimer extends CountDownTimer {

        public Button button;

        /**
         * Inner class so it can reach the enclosing screen's voiceLayout; button is the control it
         * locks and relabels.
         */
        public VerifyCodeCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
            super(millisInFuture, countDownInterval);
            this.button = button;
        }

        @Override
        public void onFinish() {

            //时间结束，改变按钮状态
            button.setBackgroundColor(Color.rgb(82, 189, 214));
            button.setTextColor(Color.rgb(255, 255, 255));
            button.setText("获取验证码");
            // Makes the button clickable again after onTick locked it.
            button.setClickable(true);

            //倒计时结束后显示语音验证
            if (voiceLayout.getVisibility() == View.INVISIBLE)
                voiceLayout.setVisibility(View.VISIBLE);
            // Made clickable even if voiceLayout was GONE, because only INVISIBLE is switched to
            // VISIBLE.
            voiceLayout.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            //改变按钮文字
            button.setClickable(false);
            button.setBackgroundColor(Color.rgb(82, 189, 214));
            // Integer division drops the remainder: 59500 ms left shows as 59秒 and 999 ms as 0秒.
            button.setText(millisUntilFinished / 1000 + "秒");
            button.setTextColor(Color.rgb(255, 255, 255));
            // The voice option is blocked during the countdown only if it is already visible.
            if (voiceLayout.getVisibility() == View.VISIBLE) {
                //倒计时期间语音验证不可点击
                voiceLayout.setClickable(false);
            }
        }
    }
}
