/*
 * Login entry screen that asks for a phone number. onCreate reads the launch intent, wipes the
 * stored session and bank data in the userInfo preferences while keeping the last phone, then
 * binds views and listeners. That order matters because bindViews uses the intent phone and the
 * prefill uses the saved phone. Listener classes drive the screen, and checkPhone posts the number
 * to the server. onStart shows or hides a local captcha depending on showVerify, and a registered
 * broadcast receiver closes the screen on the login-success action.
 */
package com.evvotro.xzqb.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.util.DensityUtil;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.view.CaptchaManager;
import com.evvotro.xzqb.view.XEditText;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    public static boolean sLoggingIn = false;
    String tag = "LoginOrRegisterActivity";

    // 控件
    XEditText phoneEdit;

    EditText verifyCodeEdit;
    // 图形验证码的token
    String verifyCodeToken;
    // 图形验证码图片
    ImageView verifyImage;
    // 是否显示图形验证码
    boolean showVerify;

    private boolean pending = false;
    // 处理消息的Handler
    Handler loginHandler = new LoginHandler(this);
    // 下一步按钮
    Button nextButton;
    // 后退
    private LinearLayout backLayout;
    // 清除输入手机号的图标
    ImageView clearPhoneIcon;
    // 输入图形验证码的外部LinearLayout
    LinearLayout verifyLayout;
    // 从锁屏界面发送过来的标识符
    boolean fromUnlock;
    // 登陆成功广播接收者
    private LoginSuccessReceiver loginSuccessReceiver;
    // 是否重新设置手机号码
    private boolean reSetPhone;
    // 存放一次过的手机号码
    private String savedPhone;
    // 最后一个登陆用户的ID
    private String lastLoginUserId;
    // 用户信息存储对象
    private SharedPreferences userPrefs;
    // 是否从首页进入
    boolean fromMain;
    // 用户的手机号码
    private String phoneFromIntent;

    /**
     * Read from preferences before the wipe in resetUserInfo; the wipe itself leaves the drawKey
     * entry alone.
     */
    private String drawKey;

    private ImageView iconImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_or_register);
        // 注册一个登陆成功的广播接收者
        loginSuccessReceiver = new LoginSuccessReceiver();
        // Registered here and unregistered in onDestroy, so the receiver lives as long as this
        // activity.
        registerReceiver(loginSuccessReceiver, new IntentFilter("XXX.OOO.LOGINSUCCESS"));
        readIntent();
        Intent thisIntent = getIntent();
        // 先清除重要数据
        resetUserInfo();
        // 绑定控件
        bindViews();
        // 如果存在保存的手机号码的话
        if (!TextUtils.isEmpty(savedPhone) && TextUtils.isEmpty(phoneFromIntent)) {
            // Prefills the phone from the last session only when the intent brought none;
            // bindViews already placed an intent phone in the field.
            phoneEdit.setTextToSeparate(savedPhone);
        }

        // 是否重新设置手机号码
        reSetPhone = thisIntent.getBooleanExtra("reSetPhone", false);

        // 如果是重新设置手机号
        if (reSetPhone) {
            // Coming back from the password step to change the number, so the field starts empty
            // even if a saved or intent phone was placed above.
            phoneEdit.setText("");
            // 如果不需要重新设置手机号码的话
        } else if (TextUtils.isEmpty(phoneFromIntent)) {
            if (!TextUtils.isEmpty(savedPhone)) {
                phoneEdit.setTextToSeparate(savedPhone);
            } else {
                // Reached only when savedPhone is empty, so the field ends up blank.
                phoneEdit.setText(savedPhone);
            }
        }
    }

    /**
     * Clears the previous user's session, profile, notice and head-image values in the userInfo
     * preferences, then reads back the values kept across logins. Keys not written here, such as
     * phone and lastLoginUserid, survive the wipe.
     */
    private void resetUserInfo() {
        // 获取用户信息存储对象
        userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
        // The stored card count decides how many indexed card entries are blanked; for example
        // banks = 2 blanks bankCardNumber0, bankCardNumber1, bankOfDeposit0 and bankOfDeposit1 and
        // sets banks back to 0.
        int banks = userPrefs.getInt("banks", 0);
        drawKey = userPrefs.getString("drawKey", "");
        SharedPreferences.Editor editor = userPrefs.edit();
        // Blanked even when the stored count is 0.
        editor.putString("bankCardNumber0", "");
        if (banks != 0) {
            editor.putInt("banks", 0);
            for (int no = 0; no < banks; no++) {
                editor.putString("bankCardNumber" + no, "");
                editor.putString("bankOfDeposit" + no, "");
            }
        }
        editor.putString("userId", "");
        editor.putString("idCardNo", "");
        editor.putString("realName", "");
        editor.putString("sessionId", "");
        editor.putString("username", "");
        editor.putBoolean("gesturepassword", false);
        editor.putString("lastMessageId", "0");
        editor.putString("noticeTime", "");
        editor.putString("noticeState", "");
        editor.putString("cash", "");
        editor.putString("versionNum", "");
        editor.putString("headInfoDic", "");
        editor.putString("headImage", "0");
        editor.putString("headImageType", "system");
        // commit writes synchronously, so the reads below see the wiped values.
        editor.commit();
        // 拿到最后一次登陆用户的id
        lastLoginUserId = userPrefs.getString("lastLoginUserid", "");
        // 拿到上一次的手机号码
        savedPhone = getStringFormSP(userPrefs, "phone");
    }

    @Override
    public void onPause() {
        super.onPause();
        // 0 is View.VISIBLE: leaving the screen while the captcha row is shown drops what was
        // typed, and onStart shows a new captcha image on return.
        if (verifyLayout.getVisibility() == 0) {
            verifyCodeEdit.setText("");
        }

    }

    /**
     * Must run before bindViews, which puts phoneFromIntent into the phone field.
     */
    private void readIntent() {
        Intent intent = getIntent();
        phoneFromIntent = intent.getStringExtra("phone");
        fromUnlock = intent.getBooleanExtra("UnlockGesturePasswordActivity", false);
        fromMain = intent.getBooleanExtra("isFromMainActivity", false);
    }

    private void bindViews() {
        verifyCodeEdit = (EditText) findViewById(R.id.et_putcode);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        verifyLayout = (LinearLayout) findViewById(R.id.ll_show_put_vrify);
        verifyImage = (ImageView) findViewById(R.id.iv_verify);
        iconImage = (ImageView) findViewById(R.id.iv_icon);
        clearPhoneIcon = (ImageView) findViewById(R.id.iv_delete);
        nextButton = (Button) findViewById(R.id.btn_next_step);
        phoneEdit = (XEditText) findViewById(R.id.et_phone);

        // 修改默认的字体大小
        SpannableString ss = new SpannableString("请输入手机号注册/登录");
        // The hint gets an absolute pixel size converted from 16dp through a span, so it can
        // differ from the field's own text size.
        int textSize = DensityUtil.dpToPx(LoginActivity.this, 16.0F);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, false);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneEdit.setHint(new SpannedString(ss));
        // 点击图形验证码
        verifyImage.setOnClickListener(new LoginCaptchaClickListener(this));
        // 输入框的焦点监听器
        phoneEdit.setOnFocusChangeListener(new LoginFocusListener(this));
        // 如果手机号码不为空的，就让编辑框显示
        if (!TextUtils.isEmpty(phoneFromIntent)) {
            // No PhoneTextWatcher reacts to this text yet, because that watcher is added further
            // down.
            phoneEdit.setText(phoneFromIntent);
        }
        // 监听关闭键的点击事件
        backLayout.setOnClickListener(new CloseClickListener(this));
        // 给手机编辑框添加一个文本的变化监听
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        // 下一步按钮的监听
        nextButton.setOnClickListener(new NextStepClickListener(this));
        // 清除图标的监听事件
        clearPhoneIcon.setOnClickListener(new ClearClickListener(this));
    }

    /**
     * Shows the loading indicator and posts the phone number to the server's phone-check call;
     * replies go to VerifyCodeResponseListener and network failures to NetworkErrorListener.
     */
    protected void checkPhone(String phone) {
        showLoading();
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("phone", phone);
        LogUtil.info(tag, "phone:" + phone);
        String url = "http://app.lender.example:9088/Cxf_lender_app/user/checkUserPhone";
        HttpUtil.postVolleyJson(getApplicationContext(), parmas, url,
                new VerifyCodeResponseListener(this),
                new NetworkErrorListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on resultCode, not requestCode: any child that returns result 1 with a back
        // extra of "1" closes this screen too, and other results are ignored.
        switch (resultCode) {
            case 1:
                Bundle bundlb2 = data.getExtras();
                String cashCode2 = bundlb2.getString("back");
                // 返回信息不等于null,同时返回的结果等于1的时候，
                // 把当前页面关闭
                if (cashCode2 != null) {
                    if (cashCode2.equals("1")) {
                        finish();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 从主页进来的
        if (fromMain) {
            // When opened from the main screen, this flag marks that the user backed out of login;
            // super.onBackPressed still runs after finish.
            MainActivity.backFromLogin = true;
            finish();
        }
        super.onBackPressed();
    }

    /**
     * Finishes this activity whenever the action registered in onCreate is broadcast.
     */
    public class LoginSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // finish自身
            LogUtil.error("broad", "Final检测到自定义广播");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field keeps a second call from unregistering the receiver again, which
        // would throw.
        if (loginSuccessReceiver != null) {
            unregisterReceiver(loginSuccessReceiver);
            loginSuccessReceiver = null;
        }
    }

    protected static final int CODE_THREE = 3;
    protected static final int CODE_FOUR = 4;
    protected static final int CODE_FIVE = 5;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Runs on every start, including returns from other screens, so a visible captcha gets a
        // fresh image and token each time.
        super.onStart();
        // 如果现在处于显示状态，就获取一次图形验证码
        if (showVerify) {
            verifyLayout.setVisibility(View.VISIBLE);
            // 判断图形验证码的状态
            if (verifyLayout.getVisibility() == View.VISIBLE) {
                // 获取验证码的图片
                Bitmap verifyImageMap = CaptchaManager.getInstance().createBitmap();
                // Both the bitmap and the code read next come from the CaptchaManager singleton;
                // the code is kept in verifyCodeToken.
                BitmapDrawable verifyImageDraw = new BitmapDrawable(verifyImageMap);
                verifyImage.setBackground(verifyImageDraw);
                // 获取验证码带的token值
                verifyCodeToken = CaptchaManager.getInstance().getCode();
            }
        } else {
            verifyLayout.setVisibility(View.GONE);
        }
    }
}
