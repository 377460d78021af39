/*
 * Screen for setting a new password for the number in the "phone" extra. It requests a
 * verification code when started. It checks the typed code against expectedCode and the new
 * password against local rules. It then posts the RSA-encrypted stored user id with the encoded
 * password to the change-password endpoint. Replies go to the ResetPassword listener classes, each
 * built with this activity. loginWithNewPassword posts the phone and encoded password to the login
 * endpoint. CodeCountdownTimer keeps the code button disabled while it counts down.
 */
package com.evvotro.xzqb.login;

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
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.crypto.RsaUtil;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.NetworkUtil;
import com.evvotro.xzqb.util.PasswordEncoder;
import com.evvotro.xzqb.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ReSetPassword extends BaseActivity implements View.OnClickListener {
    // 其实做的是重置密码的界面，应该重命名为ReSetPasswordActiviy
    static String TAG = "ReSetPassword";
    private TextView leftTitleButton;
    Button sendCodeButton;
    private Intent intent;
    private EditText verifyCodeInput, newPasswordInput, confirmPasswordInput;
    private Button commitButton;
    private TextView phoneNumberView;
    private String phone;
    private String encryptedUserId;
    /**
     * Empty until a code is stored here. While empty, onStart requests a code and every typed code
     * is rejected as incorrect.
     */
    String expectedCode = "";
    protected String fromGesture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_password);
        intent = getIntent();
        phone = intent.getStringExtra("phone");
        // phone is read before initViews, which writes it into phoneNumberView.
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A code is requested only while none is held, so returning to the screen after one
        // arrived sends no new request.
        if (TextUtils.isEmpty(expectedCode)) {
            sendVerifyCode();
        }
    }

    public void initViews() {
        TextView title = (TextView) findViewById(R.id.tv_title_text);
        title.setText("设置新密码");
        leftTitleButton = (TextView) findViewById(R.id.btn_title_left);
        phoneNumberView = (TextView) findViewById(R.id.tv_phone_number);
        phoneNumberView.setText(phone);
        leftTitleButton.setOnClickListener(this);
        TextView rightTitleButton = (TextView) findViewById(R.id.btn_title_right);
        rightTitleButton.setVisibility(View.GONE);

        verifyCodeInput = (EditText) findViewById(R.id.et_verify_code);
        newPasswordInput = (EditText) findViewById(R.id.et_new_pwd);
        confirmPasswordInput = (EditText) findViewById(R.id.et_renew_pwd);
        sendCodeButton = (Button) findViewById(R.id.bt_yanzheng);
        commitButton = (Button) findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.bt_yanzheng:
                sendVerifyCode();
                break;
            case R.id.btn_commit:

                String et_new_pwd = newPasswordInput.getText().toString();
                String et_renew_pwd = confirmPasswordInput.getText().toString();
                // A click that NetworkUtil counts as a fast double click is ignored entirely.
                if (NetworkUtil.isFastDoubleClick()) {
                } else {
                    if (TextUtils.isEmpty(verifyCodeInput.getText().toString().trim())) {
                        ToastUtil.showToast(ReSetPassword.this, "验证码不能为空");
                        return;
                    }
                    // Exact, case-sensitive match against the trimmed input.
                    if (!expectedCode.equals(verifyCodeInput.getText().toString().trim())) {
                        ToastUtil.showToast(ReSetPassword.this, "验证码不正确");
                        return;
                    }
                    if (TextUtils.isEmpty(et_new_pwd) || TextUtils.isEmpty(et_renew_pwd)) {
                        ToastUtil.showToast(ReSetPassword.this, "新密码不能为空");
                    } else if (et_new_pwd.length() < 6 || et_new_pwd.length() > 16) {
                        // Length is counted in chars, 6 to 16 inclusive: "abc12" (5 chars) and any
                        // 17-char password are rejected.
                        ToastUtil.showToast(this, "密码长度不够");
                    } else if (et_new_pwd.contains(" ")) {
                        // Only the new password is checked for spaces. The confirmation must then
                        // equal it, so it cannot contain one either.
                        ToastUtil.showToast(this, "密码不能包含空格");
                    } else if (TextUtils.isEmpty(et_renew_pwd)) {
                        ToastUtil.showToast(this, "密码不能为空");
                    } else if (!et_new_pwd.equals(et_renew_pwd)) {
                        ToastUtil.showToast(this, "两次密码不匹配");
                    } else changePassword();
                }
                break;
        }
    }

    protected void sendVerifyCode() {
        showLoading();
        String registerUrl = "http://app.example:9088/Cxf_demo_app/user/findPwCode";
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("nickName", "示例应用用户");
        LogUtil.info(TAG, "phone:" + phone);
        // Reply handling is in ResetPasswordCodeListener and ResetPasswordErrorListener, each
        // given this activity.
        HttpUtil.postVolleyJson(getApplicationContext(), params, registerUrl, new ResetPasswordCodeListener(this), new ResetPasswordErrorListener(this));
    }

    /**
     * Created with the activity instance, so it exists before onCreate runs.
     */
    Handler handler = new ResetPasswordHandler(this);

    /**
     * On every tick it disables the given button and shows the whole seconds left. When the count
     * ends it restores the button's text and colours and re-enables it.
     */
    public class CodeCountdownTimer extends CountDownTimer {
        public Button button;

        public CodeCountdownTimer(long millisInFuture, long countDownInterval,
                                  Button btn) {
            super(millisInFuture, countDownInterval);
            button = btn;
        }

        @Override
        public void onFinish() {
            button.setBackgroundColor(Color.rgb(82, 189, 214));
            button.setTextColor(Color.rgb(255, 255, 255));
            button.setText("获取验证码");
            button.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            button.setClickable(false);
            button.setBackgroundColor(Color.rgb(82, 189, 214));
            // Integer division truncates, so 59,999 ms left shows 59.
            button.setText(millisUntilFinished / 1000 + "秒");
            button.setTextColor(Color.rgb(255, 255, 255));
        }
    }

    @org.androidannotations.annotations.Background
    protected void changePassword() {
        showLoading();

        final String registerUrl = "http://app.example:9088/Cxf_demo_app/user/ChangePassword";
        Map<String, String> params = new HashMap<String, String>();
        SharedPreferences userPrefs = getSharedPreferences("userInfo",
                MODE_PRIVATE);
        // An absent userId is encrypted as the empty string.
        String userId = userPrefs.getString("userId", "");
        try {
            // If encryption throws, encryptedUserId keeps its previous value, which is null before
            // any successful call.
            encryptedUserId = RsaUtil.encrypt(
                    userId,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb"
                            + "5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi79"
                            + "6YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6V"
                            + "udfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV"
                            + "0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.info(TAG, "加密后的userid:" + encryptedUserId);
        params.put("userId", encryptedUserId);
        String tempPassword = newPasswordInput.getText().toString();
        // The password is sent only after PasswordEncoder.encode, the same encoding
        // loginWithNewPassword applies.
        tempPassword = PasswordEncoder.encode(tempPassword);
        params.put("password", tempPassword);
        HttpUtil.postVolleyJson(getApplicationContext(), params, registerUrl, new ResetPasswordRegisterListener(this), new ResetPasswordDataErrorListener(this));
    }

    /**
     * Reads newPasswordInput again at call time, so the field must still hold the new password
     * when this runs.
     */
    protected void loginWithNewPassword() {
        Map<String, String> params = new HashMap<String, String>();
        String newPassword = newPasswordInput.getText().toString();
        String encryptPassword = PasswordEncoder.encode(newPassword);
        params.put("phone", phone);
        params.put("password", encryptPassword);
        String url = "http://app.example:9088/Cxf_demo_app/user/login";
        HttpUtil.postVolleyJson(getApplicationContext(), params, url, new ResetPasswordLoginListener(this), new ResetPasswordNetErrorListener(this));
    }
}
