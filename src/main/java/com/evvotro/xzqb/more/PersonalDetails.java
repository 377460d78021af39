/*
 * Shows the signed-in user's profile screen and sends taps on its rows to other screens or to
 * network calls. On each start it reloads user values from UserPrefs into fields. bindData then
 * reloads them again, wires the click listeners, masks the phone number and real name, and draws
 * an invitation QR code, replacing the texts loadUserInfo had set. The gesture-password switch
 * mirrors the stored "gesturepassword" flag, which onActivityResult updates from returned extras.
 * Logout and the bind-card check post encrypted or stored values and pass the replies to listener
 * objects that hold this activity.
 */
package com.evvotro.xzqb.more;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.crypto.RsaUtil;
import com.evvotro.xzqb.myassets.BindBankCardActivityNew;
import com.evvotro.xzqb.myassets.ReChargeActivity;
import com.evvotro.xzqb.qrcode.QrCodeUtils;
import com.evvotro.xzqb.util.CryptoUtil;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LoadingHelper;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;
import com.evvotro.xzqb.util.UserPrefs;
import com.evvotro.xzqb.view.UISwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息页面
 */
public class PersonalDetails extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PersonalDetails";
    private static final int LEVEL_NONE = 0;
    private static final int LEVEL_ONE = 1;
    private static final int LEVEL_TWO = 2;
    /**
     * Loading indicator shown before each network post in logout and checkBankCardBound.
     */
    LoadingHelper sessionManager;
    /**
     * Filled from UserPrefs.getUserId() in loadUserInfo. It is both the text shown as the
     * invitation code and the plain value encrypted for logout; when it is empty the exit button
     * is hidden.
     */
    private String invitationCode;//邀请码
    private String sessionId;
    private String encryptedUserId;
    private String encryptedSessionId;
    private String phoneEncrypted;//手机号
    private TextView titleLeftButton, titleText, titleRightButton;
    private LinearLayout bankCardLayout, passwordLayout, phoneLayout, trueNameLayout, handImgLayout, imagePasswordLayout;
    private TextView phoneNumberView, trueNameView, bankCardView, invitationCodeView;
    private ImageView qrCodeView;

    private ImageView headImage;
    private String realName;
    private ImageView trueNameEndIcon;
    /**
     * Read from the "banks" int preference; zero selects the bind prompts in both the row text and
     * the click routing.
     */
    private int bankCardCount;


    private UISwitchButton gestureSwitch;
    UserPrefs userPreferences;
    private String reservedText;
    Context context;
    /**
     * Plain phone number read in bindData; checkBankCardBound sends it, so it only has a value
     * once bindData has run.
     */
    String mobile;
    Handler handler = new PersonalDetailsHandler(this);
    /**
     * Drawable ids from the initHeadImage array, filled once in onCreate; the "headImage"
     * preference is an index into this list.
     */
    private ArrayList<Integer> headImageResIds = new ArrayList<Integer>();
    private TextView exitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_details);
        sessionManager = LoadingHelper.getInstance(this);
        context = this;
        // Views must be bound and head image ids loaded here, before onStart reads both.
        bindViews();
        loadHeadImageResIds();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Preferences are fetched on every start, so everything below reads current stored values
        // after returning from another screen.
        userPreferences = UserPrefs.getInstance(this);
        // Loads invitationCode before the check below decides whether the exit button can be seen
        // and tapped.
        loadUserInfo();
        if (!TextUtils.isEmpty(invitationCode)) {
            exitButton.setVisibility(View.VISIBLE);
            exitButton.setClickable(true);
        } else {
            exitButton.setVisibility(View.INVISIBLE);
            exitButton.setClickable(false);
        }
        refreshGestureSwitch();
        refreshHeadImage();
        // Runs after refreshHeadImage; it calls loadUserInfo again and overwrites the card and
        // name texts set there.
        bindData();
        // Attached after refreshGestureSwitch has set the switch from the stored state.
        setupGestureSwitch();
    }

    public void refreshHeadImage() {

        // Image 0 is shown first, so it stays when the stored type is anything other than
        // "system".
        headImage.setBackgroundResource(headImageResIds.get(0));
        String headImageType = userPreferences.getString("headImageType");
        // With no stored type, the defaults type "system" and index "0" are saved, so later calls
        // take the system branch.
        if (TextUtils.isEmpty(headImageType)) {
            LogUtil.d("PersonalDetails", "headImageType,为空");
            headImage.setBackgroundResource(headImageResIds.get(0));
            userPreferences.putString("headImageType", "system");
            userPreferences.putString("headImage", "0");
        } else {
            if (headImageType.equals("system")) {

                // The stored index string is parsed as a position in headImageResIds, e.g. "2"
                // selects the third drawable of the array.
                headImage.setBackgroundResource(headImageResIds.get(Integer
                        .parseInt(userPreferences.getString("headImage"))));
            }
        }

    }

    private void bindViews() {
        // Title bar: the left button closes the screen via onClick, while the right button only
        // has its text cleared.
        titleLeftButton = (TextView) findViewById(R.id.btn_title_left);
        titleLeftButton.setText("");
        titleLeftButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_title_text);
        titleText.setText("个人信息");
        titleRightButton = (TextView) findViewById(R.id.btn_title_right);
        titleRightButton.setText("");
        handImgLayout = (LinearLayout) findViewById(R.id.my_hand_img_lly);
        phoneLayout = (LinearLayout) findViewById(R.id.my_phone_lly);
        trueNameLayout = (LinearLayout) findViewById(R.id.my_true_name_lly);
        bankCardLayout = (LinearLayout) findViewById(R.id.my_bank_card_lly);
        passwordLayout = (LinearLayout) findViewById(R.id.my_password_updata_lly);
        imagePasswordLayout = (LinearLayout) findViewById(R.id.my_image_password_updata_lly);
        phoneNumberView = (TextView) findViewById(R.id.phone_number);
        trueNameEndIcon = (ImageView) findViewById(R.id.my_true_name_text_end_icon);
        trueNameView = (TextView) findViewById(R.id.my_true_name_text);
        bankCardView = (TextView) findViewById(R.id.my_bank_card_number);
        invitationCodeView = (TextView) findViewById(R.id.my_invitation_code);
        exitButton = (TextView) findViewById(R.id.exit_text);
        qrCodeView = (ImageView) findViewById(R.id.my_2D_barcode);
        headImage = (ImageView) findViewById(R.id.my_hand_img);
        gestureSwitch = (UISwitchButton) findViewById(R.id.switch1);
    }

    private void loadHeadImageResIds() {
        // Each array entry is resolved to its resource id, or 0 when the entry is not a resource;
        // recycle() returns the TypedArray, which must not be read afterwards.
        TypedArray ta = getResources().obtainTypedArray(R.array.initHeadImage);
        for (int i = 0; i < ta.length(); i++) {
            headImageResIds.add(ta.getResourceId(i, 0));
        }
        ta.recycle();
    }

    private void bindData() {
        // Refreshes the fields again so the texts below use current preferences.
        loadUserInfo();

        handImgLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        trueNameLayout.setOnClickListener(this);
        bankCardLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        imagePasswordLayout.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        mobile = getStringFormSP(userPreferences.getPrefs(), "phone");
        // Masks the middle digits. An 11-digit number such as 12345678901 keeps its first 3
        // characters and everything from index 7, giving "123 **** 8901". A number shorter than 7
        // characters leaves the view unchanged.
        if (mobile != null && mobile.length() >= 7) {
            String mobileEnd = mobile.substring(7);
            String mobileStart = mobile.substring(0, 3);
            phoneNumberView.setText(mobileStart + " **** " + mobileEnd);
        }
        // With a stored name, the end icon and compound drawables are removed and only the first
        // character is hidden, so a three-character name becomes "*" plus its last two characters.
        if (TextUtils.isEmpty(realName)) {
            trueNameView.setText("去认证");
        } else {
            trueNameView.setCompoundDrawables(null, null, null, null);
            trueNameEndIcon.setVisibility(View.INVISIBLE);
            trueNameView.setText("*" + realName.substring(1));
        }
        invitationCodeView.setText(invitationCode);
        // Replaces the text loadUserInfo set: zero cards shows the bind prompt, otherwise the
        // count followed by the 张 unit.
        if (bankCardCount == 0) {
            bankCardView.setText("立即绑定");
        } else {
            bankCardView.setCompoundDrawables(null, null, null, null);
            bankCardView.setText(bankCardCount + "张");
        }
        // The QR code encodes an invitation page address built from invitationCode and the channel
        // value from the manifest meta-data; a missing meta-data value is concatenated as the text
        // null.
        QrCodeUtils.showQrCode(
                "http://www.wallet.example/pcstatic/inviteForm.jsp?invitationNo="
                        + invitationCode + "&channelId="
                        + getMetaDataString(this, "UMENG_CHANNEL"),
                qrCodeView);
    }


    /**
     * Reads a string from this app's manifest application meta-data. Returns null for a null
     * context, an empty name, an unknown package, an absent meta-data bundle or an absent key.
     */
    public static String getMetaDataString(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return null;
        }
        String value = null;
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo info = pm.getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                if (info != null && info.metaData != null) {
                    value = info.metaData.getString(name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.my_hand_img_lly:
                Intent intent = new Intent(PersonalDetails.this, UpDataHandImage.class);
                startActivity(intent);
                break;
            // Without a stored real name this opens UpdatePassword1 with a toBindBankCard extra
            // whose value only needs to be non-empty; with a name it just shows a toast.
            case R.id.my_true_name_lly://实名认证
                if (TextUtils.isEmpty(realName)) {
                    Intent intent0 = new Intent(context, UpdatePassword1.class);
                    intent0.putExtra("toBindBankCard", "只要不为空就行");
                    startActivity(intent0);
                } else {
                    ToastUtil.showToast(context, "您已实名认证,无需再次认证");
                }
                break;
            // With cards bound it opens the card manager. Otherwise it re-reads realName from
            // preferences and sends the user to real-name verification first, then to binding when
            // no bankCardNumber0 is stored, else to recharge.
            case R.id.my_bank_card_lly:
                if (bankCardCount != 0) {
                    startActivity(new Intent(context, BoundBankManger.class));
                } else {

                    // This local shadows the field and is read directly from preferences rather
                    // than from the value loaded on start.
                    String realName = getStringFormSP(
                            userPreferences.getPrefs(), "realName");
                    String bankCardNumber0 = userPreferences
                            .getString("bankCardNumber0");
                    if (TextUtils.isEmpty(realName)) {

                        ToastUtil.showToast(context, "请先实名认证");
                        startActivity(new Intent(context, RealNameVerifyActivity.class));
                    } else {
                        if (TextUtils.isEmpty(bankCardNumber0)) {
                            startActivity(new Intent(context, BindBankCardActivityNew.class));

                        } else {
                            startActivity(new Intent(context, ReChargeActivity.class));
                        }


                    }


                }


                break;

            // Password change first asks the server whether a card is bound;
            // BindCardCheckResponseListener handles the reply.
            case R.id.my_password_updata_lly:
                checkBankCardBound();
                break;
            // Logout only happens through the dialog's confirm button.
            case R.id.exit_text:
                showConfirmDialog(this, true, "退出登录", "确认要退出登录吗?");
                break;
            default:
                break;
        }
    }

    private void setupGestureSwitch() {
        gestureSwitch.setOnCheckedChangeListener(new GesturePasswordSwitchListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code, not the request code, and writes the returned state to the
        // "gesturepassword" flag before refreshing the switch.
        switch (resultCode) {
            // Result 0 without data turns the flag off; with data, the "state" extra defaults to
            // false.
            case 0:
                if (data != null) {
                    boolean state = data.getBooleanExtra("state", false);
                    userPreferences.putBoolean("gesturepassword", state);
                    refreshGestureSwitch();
                } else {
                    userPreferences.putBoolean("gesturepassword", false);
                    refreshGestureSwitch();
                }
                break;
            // Result 1 uses a default of true and leaves the flag unchanged when no data comes
            // back; other result codes are ignored.
            case 1:
                if (data != null) {
                    boolean state = data.getBooleanExtra("state", true);
                    userPreferences.putBoolean("gesturepassword", state);
                    refreshGestureSwitch();
                }
                break;

        }

    }

    /**
     * Sets the switch from the stored flag; called on start and after each handled result.
     */
    final void refreshGestureSwitch() {
        boolean b = userPreferences.getBoolean("gesturepassword");
        gestureSwitch.setChecked(b);
    }

    /**
     * Reads the user values from UserPrefs and encrypts the user id and session id with the
     * embedded RSA public key for logout. If encryption throws, the exception is only printed and
     * the encrypted fields keep their earlier values, which are null on the first call.
     */
    private void loadUserInfo() {
        invitationCode = userPreferences.getUserId();
        sessionId = userPreferences.getSessionId();
        phoneEncrypted = userPreferences.getPhone();
        realName = getStringFormSP(userPreferences.getPrefs(), "realName");
        bankCardCount = userPreferences.getInt("banks");
        try {
            encryptedUserId = RsaUtil.encrypt(invitationCode,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
            encryptedSessionId = RsaUtil.encrypt(sessionId,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When called from onStart these texts are temporary, since bindData overwrites both, the
        // name in masked form.
        if (bankCardCount == 0) {
            bankCardView.setText("未绑卡");
        } else {
            bankCardView.setText(bankCardCount + "张");
        }
        if (TextUtils.isEmpty(realName)) {
            trueNameView.setText("去认证");
        } else {
            trueNameView.setText(realName);
        }

    }

    /**
     * 退出登录对话框
     */
    protected void showConfirmDialog(Context context, boolean isTitleShow, String titleStr, String msgStr) {
        // The dialog is built on the passed context, but its view is inflated with this activity.
        final Dialog dialog = new Dialog(context, R.style.mydialogfullscreen);

        View view = View.inflate(this, R.layout.view_alert_dialog_double, null);
        dialog.setContentView(view);
        TextView title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tips = (TextView) view.findViewById(R.id.tv_dialog_tips);
        TextView sureBtn = (TextView) view.findViewById(R.id.tv_dialog_sure);
        TextView cancleBtn = (TextView) view.findViewById(R.id.tv_dialog_cancle);

        if (isTitleShow)
            title.setText(titleStr);
        else
            title.setVisibility(View.GONE);

        tips.setText(msgStr);
        // Each of the two buttons, and a cancel by back key or outside tap, gets its own listener
        // object holding this activity and, for the buttons, the dialog.
        cancleBtn.setOnClickListener(new DialogDismissClickListener(this, dialog));
        sureBtn.setOnClickListener(new DialogDismissAndRefreshClickListener(this, dialog));
        dialog.setOnCancelListener(new DialogCancelListener(this));

        dialog.show();
    }


    /**
     * Shows the loading indicator, then posts the encrypted ids from the last loadUserInfo to the
     * logout endpoint; success and failure go to the two listener objects.
     */
    protected void logout() {
        Map<String, String> maps = new HashMap<String, String>();
        sessionManager.show();
        LogUtil.d(TAG, "加密后的userid:" + encryptedUserId);

        maps.put("userId", encryptedUserId);
        maps.put("sessionId", encryptedSessionId);
        HttpUtil.postVolleyJson(this, maps,
                "http://app.wallet.example:9088/Cxf_xzlc_app/user/logOut",
                new PersonalDetailsResponseListener(this),
                new PersonalDetailsErrorListener(this));

    }

    /**
     * Sends the plain mobile value set in bindData; the loading indicator is shown before the
     * request is queued.
     */
    public void checkBankCardBound() {
        Map<String, String> maps = new HashMap<String, String>();
        sessionManager.show();
        maps.put("mobile", mobile);
        HttpUtil.postVolleyJson(this, maps,
                "http://app.wallet.example:9088/Cxf_xzlc_app/user/getUserIfBindCard",
                new BindCardCheckResponseListener(this), new BindCardCheckErrorListener(this));
    }


    /**
     * 修改密码对话框
     */
    protected void showPasswordDialog(Context context, boolean isTitleShow, String titleStr, String msgStr) {
        // Uses the same layout as the exit dialog, but its buttons are relabelled and wired to the
        // gesture listener classes; the dialog uses this activity, while the view is inflated with
        // the passed context.
        final Dialog dialog = new Dialog(this, R.style.mydialogfullscreen);

        View view = View.inflate(context, R.layout.view_alert_dialog_double, null);
        dialog.setContentView(view);
        TextView title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tips = (TextView) view.findViewById(R.id.tv_dialog_tips);

        TextView sureBtn = (TextView) view.findViewById(R.id.tv_dialog_sure);
        TextView cancleBtn = (TextView) view.findViewById(R.id.tv_dialog_cancle);

        sureBtn.setText("确定");
        cancleBtn.setText("取消");

        if (isTitleShow)
            title.setText(titleStr);
        else
            title.setVisibility(View.GONE);

        tips.setText(msgStr);
        cancleBtn.setOnClickListener(new GestureEnableDialogClickListener(this, dialog));
        sureBtn.setOnClickListener(new GestureDisableDialogClickListener(this, dialog));
        dialog.setOnCancelListener(new GestureDialogCancelListener(this));

        dialog.show();
    }
}
