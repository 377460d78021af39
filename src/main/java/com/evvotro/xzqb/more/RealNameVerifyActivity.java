/*
 * Collects a name and an ID card number, checks them locally, and posts them with encrypted
 * session values and a generated order number to a real-name authentication endpoint. onCreate
 * reads the launch extras, binds views and builds the order number from the current time, so
 * submits from one instance reuse the same outorder_no unless loadUserInfoAndOrderNo runs again.
 * onClick validates the inputs and calls submitVerify, whose response and error go to listener
 * objects holding this activity. Leaving by the back key sets result code 88 for the caller.
 */
package com.evvotro.xzqb.more;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.b.f_2;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.crypto.RsaUtil;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.NetworkUtil;
import com.evvotro.xzqb.util.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RealNameVerifyActivity extends BaseActivity implements
        View.OnClickListener {

    private static final String TAG = "RealNameVerifyActivity";
    private static final int LEVEL_NONE = 0;
    private static final int LEVEL_ONE = 1;
    private static final int LEVEL_TWO = 2;
    private static final int LEVEL_THREE = 3;
    private String userId;
    private String encryptedUserId;
    private String sessionId;
    private String encryptedSessionId;
    private String outOrderNo;
    private String timestamp;
    private Button submitButton;
    private boolean verifying;
    private View rootView;
    EditText nameInput, idCardInput;
    private boolean realNameVerify;
    boolean fromBuy;
    Handler handler = new RealNameVerifyHandler(this);
    /**
     * Private "userInfo" preferences; a missing userId or sessionId is read as an empty string.
     */
    SharedPreferences userInfoPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The inflated root is kept so bindViews can hand it to UserPrefs for the slogan view.
        rootView = LayoutInflater.from(this).inflate(
                R.layout.actvity_realname_certification, null);
        setContentView(rootView);
        Intent data = getIntent();

        // Both launch extras default to false when absent.
        fromBuy = data.getBooleanExtra("fromBuy", false);
        realNameVerify = data.getBooleanExtra("realNameVerify", false);
        bindViews();
        loadUserInfoAndOrderNo();
    }

    @Override
    public void onResume() {
        super.onResume();
        f_2.b(this);
        f_2.a("RealNameVerifyActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        f_2.a(this);
        f_2.b("RealNameVerifyActivity");
    }

    private void bindViews() {
        nameInput = (EditText) findViewById(R.id.et_username);
        ((TextView) findViewById(R.id.btn_title_left))
                .setOnClickListener(new RealNameVerifyBackListener(this));
        idCardInput = (EditText) findViewById(R.id.et_idcard);
        submitButton = (Button) findViewById(R.id.btn_enter);
        submitButton.setOnClickListener(this);
        UserPrefs.getInstance(this).bindSloganView(rootView);
    }

    protected void loadUserInfoAndOrderNo() {
        userInfoPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userId = userInfoPrefs.getString("userId", "");
        sessionId = userInfoPrefs.getString("sessionId", "");
        // A 17-digit timestamp to the millisecond. The order number is that timestamp, then the
        // fixed "101001", then characters 8 to 12 of it (hour, minute and the tens digit of the
        // seconds), then the output of NetworkUtil.generateCode().
        timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS")
                .format(new Date());
        outOrderNo = timestamp
                + "101001"
                + timestamp.substring(8, timestamp.length() - 4)
                + NetworkUtil.generateCode();
    }

    /**
     * Encrypts the stored ids with the embedded key. If that throws, the trace is printed and the
     * earlier encrypted values, null on the first try, are put in the map.
     */
    protected void submitVerify() {
        showLoading();
        Map<String, String> maps = new HashMap<String, String>();
        try {
            encryptedUserId = RsaUtil.encrypt(userId,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
            encryptedSessionId = RsaUtil.encrypt(sessionId,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "加密后的userid:" + encryptedUserId);
        maps.put("user_id", encryptedUserId);
        maps.put("sessionId", encryptedSessionId);
        // The inputs are trimmed here, while onClick validated them untrimmed.
        maps.put("name_card", nameInput.getText().toString().trim());
        maps.put("id_card", idCardInput.getText().toString().trim());
        maps.put("outorder_no", outOrderNo);
        LogUtil.i(TAG, "得到的订单号:" + outOrderNo);
        // The request uses the application context; replies go to the two listener objects.
        HttpUtil.postVolleyJson(
                getApplicationContext(),
                maps,
                "http://app.wallet.example:9088/Cxf_xzlc_app/center/realNameAuthentication",
                new RealNameVerifyResponseListener(this),
                new RealNameVerifyErrorListener(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Checks run in order and stop at the first failure with a toast: empty name, empty ID
            // number, then a name with any non-Chinese character. The ID number's format is not
            // checked here.
            case R.id.btn_enter:
                String name = nameInput.getText().toString();
                String idCard = idCardInput.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this, "请输入您的真实姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(idCard)) {
                    Toast.makeText(this, "请输入您的身份证号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isChineseName(name)) {
                    Toast.makeText(this, "请输入正确的中文名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                submitVerify();
                break;

        }
    }

    /**
     * 判断一个字符串全部由中文组成，如果全部由中文组成，则返回true；
     */
    public boolean isChineseName(String str) {
        // Returns false at the first character that fails isChineseChar; an empty string returns
        // true, but onClick rejects empty names first.
        boolean flag = false;
        char[] stringArr = str.toCharArray();
        for (int i = 0; i < str.length(); i++) {
            if (!isChineseChar(stringArr[i])) {
                return flag;
            }
        }
        flag = true;
        return flag;
    }

    /**
     * 判断该字符是否为中文字符或中文标点，是则返回true；否则false
     */
    public boolean isChineseChar(char c) {
        // Accepts the basic, compatibility and Extension A ideograph blocks plus the general, CJK
        // and halfwidth/fullwidth punctuation blocks, so fullwidth forms such as fullwidth Latin
        // letters also pass. Characters outside the BMP arrive as surrogate halves and fail.
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }


    @Override
    public void onBackPressed() {
        // Result code 88 is set before finishing so the launching screen can recognise a back-key
        // exit.
        setResult(88);
        finish();
    }
}
