/*
 * Password step of login for a phone number passed in the launch intent. onCreate reads the phone
 * and origin flags, wipes the previous user's data in the userInfo preferences, and wires the
 * buttons to the onClick switch. The login button checks the password length, then login encodes
 * the password and posts it with the phone to the server, with replies handled by separate
 * listener classes. The forget-password button asks the server whether the user has a bound card.
 * showDialog builds a one-button alert whose confirm and cancel actions are handled by listener
 * classes.
 */
package com.evvotro.xzqb.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.more.CreateGesturePasswordActivity;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LoadingHelper;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.PasswordEncoder;

import java.util.HashMap;
import java.util.Map;

public class NextLoginActivity extends BaseActivity implements View.OnClickListener {
    // 忘记密码按钮
    private Button forgetPasswordButton;
    // 用户信息存储对象
    SharedPreferences userPrefs;
    // 手机号
    String phoneNo;
    // 更换手机号
    private Button changePhoneButton;
    // 最后一个登陆用户的ID
    String lastLoginUserId;
    // 登陆按钮
    Button loginButton;
    // 后退键布局
    private LinearLayout backLayout;

    String lastPhone;
    // 输入的密码编辑框
    private EditText passwordEdit;
    // 清除密码的图标
    ImageView clearPasswordIcon;
    // 进度条的帮助类
    LoadingHelper sessionManager;
    // 加密后的密码
    String encryptedPassword;

    boolean fromUnlock;
    Intent intent;
    private static final String TAG = "NextLoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_login);
        sessionManager = LoadingHelper.getInstance(this);
        // 获取启动本页面的Intent
        intent = getIntent();
        // 拿到手机号
        phoneNo = intent.getStringExtra("phoneNo");
        // 拿到是否从解锁，是否从首页打开的标识
        fromUnlock = intent.getBooleanExtra("UnlockGesturePasswordActivity", false);
        // 从各个页面传来的标识符
        fromMain = intent.getBooleanExtra("isFromMainActivity", false);
        // 清除用户信息
        resetUserInfo();
        // 进行控件绑定
        bindViews();
    }

    /**
     * Clears the same session, profile, card and notice values as LoginActivity's wipe, keeping
     * drawKey and reading lastLoginUserid after commit; unlike that version it does not read back
     * the saved phone. With banks = 3, indexes 0 to 2 of both card keys are blanked.
     */
    private void resetUserInfo() {
        // 获取用户信息存储对象
        userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
        int banks = userPrefs.getInt("banks", 0);
        drawKey = userPrefs.getString("drawKey", "");
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putString("bankCardNumber0", "");
        if (banks != 0) {
            editor.putInt("banks", 0);
            for (int no = 0; no < banks; no++) {
                editor.putString("bankCardNumber" + no, "");
                editor.putString("bankOfDeposit" + no, "");
            }
        }
        editor.putString("cash", "");
        editor.putString("versionNum", "");
        editor.putString("userId", "");
        editor.putString("idCardNo", "");
        editor.putString("realName", "");
        editor.putString("sessionId", "");
        editor.putString("username", "");
        editor.putBoolean("gesturepassword", false);
        editor.putString("lastMessageId", "0");
        editor.putString("noticeTime", "");
        editor.putString("noticeState", "");
        editor.putString("headImage", "0");
        editor.putString("headImageType", "system");
        editor.putString("headInfoDic", "");
        editor.commit();
        lastLoginUserId = userPrefs.getString("lastLoginUserid", "");
    }

    private void bindViews() {
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        clearPasswordIcon = (ImageView) findViewById(R.id.iv_delete);
        loginButton = (Button) findViewById(R.id.btn_login);
        changePhoneButton = (Button) findViewById(R.id.btn_change_phone);
        forgetPasswordButton = (Button) findViewById(R.id.btn_forget_password);
        // Every clickable view shares this activity as listener, so onClick tells them apart by
        // view id.
        loginButton.setOnClickListener(this);
        changePhoneButton.setOnClickListener(this);
        forgetPasswordButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        clearPasswordIcon.setOnClickListener(this);

        // 给密码框添加输入监听事件
        addPasswordWatcher();
    }

    // 密码框输入监听事件
    private void addPasswordWatcher() {
        passwordEdit.addTextChangedListener(new ClearButtonWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 关闭按钮
            case R.id.ll_back:
                // 从主页进入登陆
                if (fromMain) {
                    // Tells MainActivity the user left login by closing it, the same flag
                    // onBackPressed sets.
                    MainActivity.backFromLogin = true;
                }
                finish();
                break;
            case R.id.iv_delete:
                // 清空密码框
                passwordEdit.setText("");
                break;
            // The empty test uses the raw text but the length test uses the trimmed text, so six
            // spaces pass the first test and fail the second with length 0; accepted lengths are 6
            // to 16 inclusive.
            case R.id.btn_login:
                // 获取密码框的密码
                String pw = passwordEdit.getText().toString().trim();
                // 验证密码是否为空
                if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (pw.length() < 6 || pw.length() > 16) {
                    Toast.makeText(this, "密码长度必须大于6位或者小于16位", Toast.LENGTH_SHORT).show();
                } else {
                    // 执行登陆
                    login();
                }
                break;
            case R.id.btn_change_phone:
                // 回到输入手机号的界面重新输入
                Intent toEnterPhone = new Intent(this,
                        LoginActivity.class);
                // LoginActivity reads this flag and empties its phone field instead of prefilling
                // the saved number.
                toEnterPhone.putExtra("reSetPhone", true);
                startActivity(toEnterPhone);
                finish();
                break;
            // 忘记密码
            case R.id.btn_forget_password:
                checkBoundCard();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loader and posts phone plus the encoded password to the login call, with replies
     * reaching LoginResponseListener or NextLoginErrorListener. Only the encoded form goes into
     * the request and the log masks it. The full field text is encoded, not the trimmed value
     * checked in onClick.
     */
    protected void login() {
        showLoading();
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("phone", phoneNo);
        // Kept in a field as well as sent, so code outside this method can reach the encoded value
        // after the call.
        encryptedPassword = PasswordEncoder.encode(passwordEdit.getText()
                .toString());
        LogUtil.info(TAG, "EnCryptPwd:***");
        parmas.put("password", encryptedPassword);
        String url = "http://app.lender.example:9088/Cxf_lender_app/user/login";
        HttpUtil.postVolleyJson(getApplicationContext(), parmas, url,
                new LoginResponseListener(this),
                new NextLoginErrorListener(this));
    }

    /**
     * Builds a dialog from a one-button layout with the full-screen style. With showTitle false
     * the title view is hidden and title is unused. The confirm button's listener receives the
     * dialog, and cancelling, such as with the back key, goes to NextLoginCancelListener.
     */
    protected void showDialog(Context context, boolean showTitle, String title,
                              String tips) {
        // 显示是否创建手势密码的操作
        final Dialog dialog = new Dialog(context, R.style.mydialogfullscreen);
        View view = View.inflate(getApplicationContext(),
                R.layout.view_alert_dialog_single, null);
        dialog.setContentView(view);
        TextView tvDialogTitle = (TextView) view
                .findViewById(R.id.tv_dialog_title);
        TextView tvDialogTips = (TextView) view
                .findViewById(R.id.tv_dialog_tips);
        TextView tvDialogSure = (TextView) view
                .findViewById(R.id.tv_dialog_sure);
        if (showTitle) {
            tvDialogTitle.setText(title);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }
        tvDialogTips.setText(tips);

        tvDialogSure.setOnClickListener(new GesturePasswordClickListener(this, dialog));
        dialog.setOnCancelListener(new NextLoginCancelListener(this));
        dialog.show();
    }

    /**
     * Starts gesture-password creation with no extras and leaves this screen open.
     */
    final void openCreateGesture() {
        Intent intent = new Intent(
                NextLoginActivity.this,
                CreateGesturePasswordActivity.class);
        startActivity(intent);
    }

    private boolean fromMain;

    /**
     * When opened from the main screen, marks backFromLogin before finishing; super.onBackPressed
     * still runs afterwards.
     */
    @Override
    public void onBackPressed() {
        // 从主页进来的
        if (fromMain) {
            MainActivity.backFromLogin = true;
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Same rule as LoginActivity: result code 1 with a back extra of "1" closes this screen,
        // whatever the request code.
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

    String drawKey;

    /**
     * 判断用户是否绑定了银行卡
     */
    public void checkBoundCard() {
        // Sends the number under the key mobile rather than phone, shows the loader through
        // sessionManager rather than showLoading, and passes the activity itself as context
        // instead of the application context used by login.
        Map<String, String> parmas = new HashMap<String, String>();
        sessionManager.show();
        parmas.put("mobile", phoneNo);
        String url = "http://app.lender.example:9088/Cxf_lender_app/user/getUserIfBindCard";
        HttpUtil.postVolleyJson(this, parmas, url,
                new NextLoginBindCardListener(this),
                new NextLoginNetworkErrorListener(this));
    }
}
