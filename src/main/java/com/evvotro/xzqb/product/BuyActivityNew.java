/*
 * Runs the purchase screen for one loan product, from entering an amount to paying for it. The
 * launching Intent supplies the loan id, an optional fixed amount and an optional existing trade
 * order id. The screen loads loan info, the user's balance and the bank-card limits, then
 * validates the entered amount. Before payment it routes the user through real-name verification
 * and bank-card binding, and it saves a dealing ticket if one is needed. A bottom popup then
 * splits the price into red bag, balance and a top-up amount. Every request except the loan-info
 * load and the ticket update RSA-encrypts the user id and session id into encryptedUserId and
 * encryptedSessionId. updateDealingTicket reuses those values as they stand, so some earlier
 * request must have set them. A top-up builds a signed PayOrder for PayRequester, whose outcome
 * arrives on payHandler.
 */
package com.evvotro.xzqb.product;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.crypto.RsaUtil;
import com.evvotro.xzqb.bean.PayOrder;
import com.evvotro.xzqb.bean.RedBagBean;
import com.evvotro.xzqb.more.RealNameVerifyActivity;
import com.evvotro.xzqb.myassets.BindBankCardActivityNew;
import com.evvotro.xzqb.util.DialogUtil;
import com.evvotro.xzqb.util.EventTracker;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.InvestDetailsApi;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.Md5Signer;
import com.evvotro.xzqb.util.MoneyFormatter;
import com.evvotro.xzqb.util.PayRequester;
import com.evvotro.xzqb.util.ToastUtil;
import com.evvotro.xzqb.util.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, so the commit button, title back arrow, agreement text and
 * agreement checkbox are all dispatched by view id in onClick; popup, dialog and network callbacks
 * use separate listener objects constructed with this activity.
 */
public class BuyActivityNew extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "BuyActivityNew";
    private static final int CODE_NONE = 0;
    private static final int CODE_ONE = 1;
    private static final int CODE_TWO = 2;
    private static final int CODE_FIVE = 5;
    private static final int CODE_SIX = 6;
    private static final int CODE_SEVEN = 7;
    private static final int CODE_EIGHT = 8;
    private static final int CODE_NINE = 9;
    private static final int CODE_A = 10;
    private static final int CODE_B = 11;
    private static final int CODE_C = 12;
    private static final int CODE_D = 13;
    private static final int CODE_E = 14;
    private static final int CODE_F = 15;
    private static final int CODE_G = 17;
    private static final int CODE_H = 18;
    private static final int CODE_I = 19;
    private static final int CODE_J = 20;
    private static final int CODE_K = 21;
    private static final int CODE_L = 22;
    /**
     * onActivityResult matches the literal 88 rather than this field, so the two must stay equal
     * or the return from real-name verification is no longer handled.
     */
    private static int REQUEST_CODE_REAL_NAME = 88;
    private String loanId;
    TextView tvLoanName;
    TextView tvMinAmount;
    EditText etBuyAmount;
    TextView tvExpectedProfit;
    private ImageView ivCheck;
    TextView tvAgreement;
    TextView tvDate;
    double currentAmount;
    String agreementType;
    String fundAmount;
    String balanceAmount;
    private String redBagId;
    private TextView tvBankCard;
    private TextView tvRechargeMoney;
    private TextView tvRedBagMoney;
    private RelativeLayout rlRedBag;
    /**
     * Formatted top-up amount: "0" when balance plus red bag covers the purchase, otherwise the
     * shortfall; buildPayOrder sends it as the payment amount.
     */
    String rechargeAmount;
    TextView tvAnnualRate;
    private TextView tvMaxAmount;
    private TextView tvTotalBalance;
    private TextView tvBalanceMoney;
    private TextView tvLimit;
    private TextView btnTitleLeft;
    private TextView tvTitleText;
    private TextView btnTitleRight;
    private TextView tvYuan;
    TextView tvInvestName;
    PopupWindow popupWindow;
    TextView tvAccountMoney;
    /**
     * Sent as no_order by saveOrder and saveBankCardInfo; saveOrder also copies it into
     * orderNumber, which buildPayOrder reads.
     */
    String orderNo;
    private InvestDetailsApi configManager;
    String expectedProfit;
    private String phone;
    boolean hasRedBag;
    private boolean useRedBag;
    /**
     * A non-empty value marks an existing dealing ticket: back navigation then asks for
     * confirmation, and checkBeforePay goes straight to the red-bag query. saveOrder and
     * tenderWithBalance replace null with "", which turns that confirmation off afterwards.
     */
    String tradeOrderId;
    private String signedDate;
    String dailyLimit;
    String minInvestAmount;
    String singleLimit;
    ArrayList<RedBagBean> redBagList;
    String stepAmount;
    String orderNumber;
    TextView tvRemainderMoney;
    /**
     * Formatted from the same Date as dtOrder in submitOrder, but to seconds, while dtOrder keeps
     * milliseconds; saveOrder sends dtOrder and buildPayOrder sends this one.
     */
    String llTimeString;
    private String registerTime;
    private String idCardNo;
    private String userId;
    private LinearLayout redPacketLayout;
    private TextView tvBankName;
    private String bankName;
    TextView tvDizeng;
    private TextView tvEnsurance;
    private String bottomSlogan;
    private boolean fromProduct;
    String dtOrder;
    private String sessionId;
    private String realName;
    private String encryptedUserId;
    private String encryptedSessionId;
    String bankOfDeposit;
    protected TimerTask timerTask;
    protected Timer timer;
    /**
     * Three Android permission names; grantedPermissions starts empty beside it.
     */
    List<String> requiredPermissions = Arrays.asList(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION"});
    List<String> grantedPermissions = new ArrayList<>();
    /**
     * Starts at "0" so Double.parseDouble in updateBalanceDisplay and tenderWithBalance has a
     * number before any red bag is chosen.
     */
    private String redBagValue = "0";
    /**
     * Starts true, so the agreement counts as accepted until the user taps the checkbox.
     */
    private boolean agreementChecked = true;
    boolean balanceSufficient = false;
    String redBagFlag = "0";
    String minAmount = "";
    String maxAmount = "";
    String newbieFlag = "";
    String dialogTitle = "";
    String dialogSubtitle = "";
    Handler handler = new BuyActivityNewHandler(this);
    String bankCardNumber = "";
    /**
     * Index of the chosen red bag as text; bindPopupViews resets it to "0" and the no-red-bag
     * result in onActivityResult sets it to null.
     */
    String redBagPosition = "0";
    boolean bankCardBound = false;
    /**
     * Set in onCreate when a fixed amount arrives, which locks the amount field and changes the
     * route taken in checkBeforePay.
     */
    boolean amountPrefilled = false;
    String trackSuffix = "";
    boolean allowBack = true;
    boolean checkNewbie = true;
    String investAmount = "0";
    String interestRate;
    /**
     * Built during field initialisation, so the payment result handler exists before submitPayment
     * can pass it to PayRequester.
     */
    private Handler payHandler = createHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before the findViewById calls below, otherwise they return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_new);
        EventTracker.onEvent("购买页面", false);

        Intent intent = getIntent();
        // investAmount and tradeOrderId may be null when the extras are absent; the later checks
        // use TextUtils.isEmpty and explicit null tests for that reason.
        loanId = intent.getStringExtra("loanId");
        fromProduct = intent.getBooleanExtra("fromProduct", false);
        investAmount = intent.getStringExtra("investAmount");
        tradeOrderId = intent.getStringExtra("tradeOrderId");
        LogUtil.d(TAG, "接受到的参数:loanId" + loanId + ",,investAmount" + investAmount + ",,,tradeOrderId," + tradeOrderId);
        etBuyAmount = findViewById(R.id.et_buyamount);
        tvExpectedProfit = findViewById(R.id.tv_expfortit);

        // A prefilled amount is formatted and the field disabled, so the user can only pay exactly
        // that amount.
        if (!TextUtils.isEmpty(investAmount)) {
            amountPrefilled = true;
            etBuyAmount.setText(MoneyFormatter.format(investAmount));
            etBuyAmount.setEnabled(false);
        }

        // registerTime, userId and sessionId come from UserPrefs here, while most requests re-read
        // userId and sessionId from the "userInfo" SharedPreferences; queryBankCardInfo and
        // saveBankCardInfo are the ones that use these fields.
        UserPrefs prefs = UserPrefs.getInstance(this);
        registerTime = prefs.getString("registerTime");
        userId = prefs.getString("userId");
        sessionId = prefs.getString("sessionId");
        LogUtil.d(TAG, "工具类得到的userid" + userId);

        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        idCardNo = getStringFormSP(sharedPreferences, "idCardNo");
        realName = getStringFormSP(sharedPreferences, "realName");
        // An empty string here means no card is stored, which makes checkBeforePay send the user
        // to card binding.
        bankCardNumber = sharedPreferences.getString("bankCardNumber0", "");
        bankOfDeposit = sharedPreferences.getString("bankOfDeposit0", "");
        bottomSlogan = sharedPreferences.getString("bottomSlogan", "");

        LogUtil.d(TAG, "从本地取银行卡,如果没有 就说明要预绑卡bankCard:" + bankCardNumber);
        LogUtil.d(TAG, "得到的银行卡bankCard:" + bankCardNumber + ",,,,bankName:" + bankOfDeposit);
        configManager = InvestDetailsApi.getInstance();

        // initViews runs last because it reads views and fields set above, including etBuyAmount,
        // and starts the loan-info request.
        initViews();
    }

    public void initViews() {
        tvLoanName = findViewById(R.id.tv_loanname);
        tvInvestName = findViewById(R.id.tv_investname);
        btnTitleLeft = findViewById(R.id.btn_title_left);
        tvAccountMoney = findViewById(R.id.tv_accountmoney);

        btnTitleLeft.setOnClickListener(this);

        tvTitleText = findViewById(R.id.tv_title_text);
        tvTitleText.setText("购买");
        tvAnnualRate = findViewById(R.id.tv_anniverityrate);
        tvMinAmount = findViewById(R.id.tv_minamount);
        tvMaxAmount = findViewById(R.id.tv_maxamount);
        btnTitleRight = findViewById(R.id.btn_title_right);
        btnTitleRight.setVisibility(View.INVISIBLE);

        ivCheck = findViewById(R.id.iv_check);
        tvAgreement = findViewById(R.id.tv_agreement);
        tvDate = findViewById(R.id.tv_date);
        tvRemainderMoney = findViewById(R.id.tv_remaindermoney);
        tvDizeng = findViewById(R.id.tv_dizeng);
        Button btnCommit = findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(this);
        ivCheck.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        // The loan-info request starts before the click and text listeners are attached to the
        // amount field.
        loadLoanInfo();

        etBuyAmount.setOnClickListener(new AmountInputClickListener2(this));
        // The watcher sees every edit to the amount; a prefilled amount was set before this line,
        // so that text does not reach it.
        etBuyAmount.addTextChangedListener(new AmountTextWatcher2(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                submitOrder();
                break;
            case R.id.btn_title_left:
                // With an open trade order and allowBack still true, the user must confirm through
                // showConfirmDialog; otherwise the screen closes at once. The tracking event fires
                // in both cases.
                if (tradeOrderId != null && !TextUtils.isEmpty(tradeOrderId) && allowBack) {
                    showConfirmDialog(this, dialogTitle, dialogSubtitle, expectedProfit);
                } else {
                    finish();
                }

                EventTracker.onEvent("返回按钮-" + trackSuffix, true);
                break;
            case R.id.tv_agreement:
                // Only agreementType "0" and "1" open a protocol page; any other value, including
                // null, does nothing on tap.
                if ("0".equals(agreementType)) {
                    loadProtocalUI(this, "示例应用-投资协议", "http://www.service.example/pcstatic/v2.0/xieyi/dingqibao.html");
                    EventTracker.onEvent("资易宝投资协议-" + trackSuffix, true);
                } else if ("1".equals(agreementType)) {
                    loadProtocalUI(this, "示例应用-投资协议", "http://www.service.example/pcstatic/v2.0/xieyi/jiejiesheng.html");
                    EventTracker.onEvent("节节升投资协议-" + trackSuffix, true);
                }
                break;
            case R.id.iv_check:
                EventTracker.onEvent("勾选协议-" + trackSuffix, true);
                // The image is switched to match the state after the toggle below: checked shows
                // select_off next, unchecked shows select_on next.
                if (agreementChecked) {
                    ivCheck.setBackgroundResource(R.drawable.select_off);
                } else {
                    ivCheck.setBackgroundResource(R.drawable.select_on);
                }
                agreementChecked = !agreementChecked;
                break;
            default:
                break;
        }
    }

    final void submitOrder() {
        EventTracker.onEvent("提交订单按钮-" + trackSuffix, true);
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Name and ID number are re-read on every submit, so values saved by the verification
        // screen after onCreate are picked up.
        realName = getStringFormSP(sharedPreferences, "realName");
        idCardNo = getStringFormSP(sharedPreferences, "idCardNo");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        SimpleDateFormat llDateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date currentDate = new Date();
        // Both timestamps come from one Date so the order time sent to saveOrder and the one sent
        // in the payment order describe the same moment.
        dtOrder = simpleDateFormat.format(currentDate);
        llTimeString = llDateTimeFormat.format(currentDate);

        // Checks run in order and the first failure shows its toast and stops: empty amount,
        // trailing dot, unchecked agreement, below minimum, above maximum, then the step rule.
        if (TextUtils.isEmpty(etBuyAmount.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入购买金额");
        } else if (etBuyAmount.getText().toString().trim().endsWith(".")) {
            // Double.parseDouble would accept a value like "12.", so this is the only check that
            // rejects a trailing dot.
            ToastUtil.showToast(this, "请输入购买正确的购买金额");
        } else if (!agreementChecked) {
            ToastUtil.showToast(this, "请先同意协议");
        } else if (!TextUtils.isEmpty(minAmount) && Double.parseDouble(etBuyAmount.getText().toString().trim()) < Double.parseDouble(minAmount)) {
            ToastUtil.showToast(this, "投资金额不能小于起投金额" + minAmount + "元");
        } else if (!TextUtils.isEmpty(maxAmount) && Double.parseDouble(etBuyAmount.getText().toString().trim()) > Double.parseDouble(maxAmount)) {
            ToastUtil.showToast(this, "购买金额应小于购买上限金额");
        } else if (!TextUtils.isEmpty(minAmount) && !TextUtils.isEmpty(stepAmount) && (Double.parseDouble(etBuyAmount.getText().toString().trim()) - Double.parseDouble(minAmount)) % Double.parseDouble(stepAmount) != 0) {
            // 超出起投金额的部分必须是递增金额的整数倍
            Toast.makeText(this, "起投金额为" + minAmount + ",递增金额为" + stepAmount, Toast.LENGTH_SHORT).show();
        } else {
            // When the stored isNewbie value is "0" and the product's newbieFlag is "1", the
            // purchase is refused. Otherwise a newbieFlag of "0" shows the newbie dialog, unless
            // checkNewbie is false or the screen was opened with fromProduct.
            if ("0".equals(UserPrefs.getInstance(this).getString("isNewbie"))) {
                if (!TextUtils.isEmpty(newbieFlag) && "1".equals(newbieFlag)) {
                    showSingleAlertDialog(this, false, "", "您已经购买过其它标，不可购买新手标!");
                    return;
                }
            } else if (!TextUtils.isEmpty(newbieFlag) && "0".equals(newbieFlag) && checkNewbie && !fromProduct) {
                showNewbieDialog();
                return;
            }

            // Reached only after all validation passes and neither newbie branch returned.
            checkBeforePay();
        }
    }


    /**
     * Picks the next step in a fixed order: real-name verification, then card binding, then red
     * bags or balance for a prefilled amount, then red bags for an existing order, and otherwise a
     * new dealing ticket.
     */
    final void checkBeforePay() {
        if (TextUtils.isEmpty(realName)) {
            Toast.makeText(getApplication(), "请先实名认证", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getApplicationContext(), RealNameVerifyActivity.class);
            intent.putExtra("fromBuy", true);
            // Verification returns through onActivityResult case 88, which goes on to card binding
            // when name and ID number are both stored.
            startActivityForResult(intent, REQUEST_CODE_REAL_NAME);
        } else if (TextUtils.isEmpty(bankCardNumber)) {

            Intent intent = new Intent(getApplicationContext(), BindBankCardActivityNew.class);
            intent.putExtra("fromBuy", true);
            // Binding returns through onActivityResult case 99 with the card number, bank name and
            // phone.
            startActivityForResult(intent, 99);
        } else if (amountPrefilled) {
            // A prefilled amount needs the balance for the popup split; when it is not loaded yet,
            // loadUserAsset fetches it instead of opening the red-bag step.
            if (balanceAmount != null && !TextUtils.isEmpty(balanceAmount)) {
                LogUtil.d(TAG, "再支付获取红包列表");
                queryValidRedBags();
            } else {
                loadUserAsset();
            }
        } else if (tradeOrderId != null && !TextUtils.isEmpty(tradeOrderId)) {
            queryValidRedBags();
        } else {

            // The only path that creates a new dealing ticket, used when there is neither a
            // prefilled amount nor an existing trade order.
            saveDealingTicket();
        }
    }

    protected void loadLoanInfo() {
        // The loan id is sent as plain text here, unlike the encrypted user and session ids in the
        // other requests.
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("loanId", loanId);
        HttpUtil.postVolleyJson(getApplicationContext(), params, "http://app.service.example:9088/Cxf_app/loan/getLoanInfoMsg", new LoanInfoResponseListener(this), new BuyErrorListener(this));
    }

    protected void saveDealingTicket() {
        showLoading();
        LogUtil.i(TAG, "访问保存交易单接口,同时记录下预期收益");
        // Captures the expected-profit text at submit time so the back-confirmation dialog can
        // show it later.
        expectedProfit = tvExpectedProfit.getText().toString();
        Map<String, String> params = new HashMap<String, String>();
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo",
                0);
        String userId = sharedPreferences.getString("userId", "");
        String sessionId = sharedPreferences.getString("sessionId", "");
        try {
            // If encryption throws, the exception is only printed and the encrypted fields keep
            // their previous values, possibly null, which are still sent below.
            encryptedUserId = RsaUtil.encrypt(userId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");

            encryptedSessionId = RsaUtil.encrypt(sessionId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("userId", encryptedUserId);
        params.put("sessionId", encryptedSessionId);
        // Parameter names such as "loanid", "loanId", "userId" and "user_id" differ between
        // requests and must match each endpoint exactly.
        params.put("loanid", loanId);
        params.put("amount", etBuyAmount.getText().toString().trim());
        LogUtil.i(TAG, "userid:" + encryptedUserId
                + ",,loanId:" + loanId
                + ",,,,,amount" + etBuyAmount.getText().toString().trim());

        HttpUtil.postVolleyJson(BuyActivityNew.this, params, "http://app.service.example:9088/Cxf_app/dealingTicket/saveDealingTicket", new TradeOrderResponseListener(BuyActivityNew.this), new TradeOrderErrorListener(BuyActivityNew.this));
    }

    /**
     * amount is the money_order sent to the server, kept apart from the full purchase amount.
     */
    protected void saveOrder(String amount) {
        LogUtil.i(TAG, "保存订单,,充值的金额为:" + amount);
        showLoading();

        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String userId = sharedPreferences.getString("userId", "");
        String sessionId = sharedPreferences.getString("sessionId", "");

        Map<String, String> params = new HashMap<String, String>();
        try {
            encryptedUserId = RsaUtil.encrypt(userId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
            encryptedSessionId = RsaUtil.encrypt(sessionId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i(TAG, "加密后的userid:" + encryptedUserId);
        params.put("user_id", encryptedUserId);
        params.put("sessionId", encryptedSessionId);
        params.put("busi_partner", "101001");
        params.put("no_order", orderNo);
        // Copied so buildPayOrder uses the same order number the server was given; saveOrder must
        // therefore run before submitPayment.
        orderNumber = orderNo;
        params.put("dt_order", dtOrder);
        params.put("money_order", amount);

        // Turns a missing trade order id into "", which also makes later back presses finish the
        // screen without confirmation.
        if (tradeOrderId == null || TextUtils.isEmpty(tradeOrderId)) {
            tradeOrderId = "";
        }
        params.put("trade_order_id", tradeOrderId);
        LogUtil.i(TAG, "user_id:" + userId + "    card_no:"
                + bankCardNumber + "reChargeMoney:" + amount + "timeString:"

                + dtOrder + "tradeOrderId:" + tradeOrderId);

        HttpUtil.postVolleyJson(getApplicationContext(), params, "http://app.service.example:9088/Cxf_app/user/getSaveOrder", new SaveOrderResponseListener2(this), new SaveOrderErrorListener2(this));
    }

    @Override
    protected void onStart() {
        // Runs on every return to the screen, including from the verification and binding screens,
        // so the balance is refreshed each time.
        super.onStart();
        LogUtil.d("BuyActivityNew", "onstart");
        loadUserAsset();
        LogUtil.d("BuyActivityNew", "BANK:" + bankCardNumber);
        // Bank limits are queried only when a card number is known, since the request is keyed by
        // card_no.
        if (!TextUtils.isEmpty(bankCardNumber)) {
            queryBankPayLimit();
        }
    }

    void submitPayment() {
        // The PayOrder is turned into the order string PayRequester takes; its signature was
        // already set inside buildPayOrder.
        final String orderSpec = DialogUtil.toOrderInfo(buildPayOrder());
        LogUtil.i(BuyActivityNew.class.getSimpleName(), orderSpec);
        PayRequester payRequester = new PayRequester();
        // The boolean result is only logged; the payment outcome arrives on payHandler.
        boolean b = payRequester.pay(orderSpec, payHandler, 1, this, false);
        LogUtil.i(BuyActivityNew.class.getSimpleName(), String.valueOf(b));
    }

    private PayOrder buildPayOrder() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String userId = sharedPreferences.getString("userId", "");
        PayOrder params = new PayOrder();
        // Uses the same busi_partner value that saveOrder sends to the server.
        params.setBusi_partner("101001");

        LogUtil.i(TAG, "连连订单号orderNumber:" + orderNumber);
        // orderNumber is set only in saveOrder, so that call must come first or no_order is null.
        params.setNo_order(orderNumber);//商户订单号
        params.setDt_order(llTimeString);//商户订单时间
        params.setName_goods(tvLoanName.getText().toString().trim());//商品名称
        params.setNotify_url("http://app.service.example:8088/payNotify.htm");
        params.setSign_type("MD5");
        params.setValid_order("100");
        params.setUser_id(userId);
        params.setId_no(idCardNo);
        params.setAcct_name(realName);
        // Charges rechargeAmount, the shortfall after balance and red bag, not the full purchase
        // amount.
        params.setMoney_order(rechargeAmount);
        params.setCard_no(bankCardNumber);
        // The risk fields travel as one JSON string inside the order.
        String riskParams = buildRiskParams();
        params.setRisk_item(riskParams);
        params.setOid_partner("YOUR_OID_PARTNER");//商户号
        LogUtil.d(TAG, "传给连连的参数:timeString" + dtOrder + ",,llTimeString" + llTimeString + "userid+" + userId + "idCardNo:" + idCardNo + "realName" + realName + "付款金额" + rechargeAmount + "bankCard:" + bankCardNumber);
        // The signature is computed over the content of every field set above, so it must be the
        // final step; changing a field after signing makes the signature stale.
        String priKey = DialogUtil.toSignContent(params);
        String sign = Md5Signer.getInstance().sign(priKey, "YOUR_MD5_KEY");
        params.setSign(sign);
        return params;
    }

    private String buildRiskParams() {
        JSONObject riskParams = new JSONObject();
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String userId = sharedPreferences.getString("userId", "");
        try {
            riskParams.put("user_info_identify_type", "1");
            // registerTime comes from UserPrefs while userId comes from "userInfo"
            // SharedPreferences; a null value makes org.json drop that key instead of storing it.
            riskParams.put("user_info_dt_register", registerTime);
            riskParams.put("frms_ware_category", "2009");
            riskParams.put("user_info_id_no", idCardNo);
            riskParams.put("user_info_mercht_userno", userId);
            riskParams.put("user_info_full_name", realName);
            riskParams.put("user_info_identify_state", "1");
            LogUtil.d(TAG, "风控参数:registerTime" + registerTime + "....idCardNo" + idCardNo + ",,,userid" + userId + ",,.realName" + realName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return riskParams.toString();
    }

    private Handler createHandler() {
        // Gives the payment handler a reference to this activity so the result can act on it.
        return new PayResultHandler(this);
    }


    /**
     * Opens the payment popup: a full-width sheet anchored at the bottom of the decor view that
     * takes focus and resizes for the keyboard.
     */
    void showRedBagPopup(ArrayList<RedBagBean> redBagList) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.buy_popupwindow_layout, null);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(popView, width, height);

        popupWindow.setFocusable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // A translucent dark background for the popup.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);

        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        View rootView = getWindow().getDecorView();
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        ImageView cancelPop = popView.findViewById(R.id.iv_close);
        cancelPop.setOnClickListener(new CloseDialogListener(this));
        // bindPopupViews must run before updateBalanceDisplay, because the latter writes to views
        // looked up there and reads the redBagValue it sets.
        bindPopupViews(popView, redBagList);
        updateBalanceDisplay();
    }

    private void bindPopupViews(View popView, ArrayList<RedBagBean> redBagList) {
        redPacketLayout = popView.findViewById(R.id.ll_red_packget);
        tvBankName = popView.findViewById(R.id.tv_bank_name);
        tvBankCard = popView.findViewById(R.id.tv_bankcard);
        tvTotalBalance = popView.findViewById(R.id.tv_total_balance);

        Button btnBuy = popView.findViewById(R.id.btn_buy);
        tvRechargeMoney = popView.findViewById(R.id.tv_recharge_money);
        tvRedBagMoney = popView.findViewById(R.id.tv_red_bag_money);
        final TextView tvRedBagDikou = popView.findViewById(R.id.tv_red_bag_dikou);


        tvYuan = popView.findViewById(R.id.tv_yuan);
        rlRedBag = popView.findViewById(R.id.rl_redbag);
        tvBalanceMoney = popView.findViewById(R.id.tv_balancemoney);
        tvLimit = popView.findViewById(R.id.tv_limit);

        // 设置红包
        if (redBagList.size() == 0) {
            LogUtil.d(TAG, "无可用红包");
            tvRedBagMoney.setText("暂无可用红包");
            tvRedBagDikou.setVisibility(View.GONE);
            tvYuan.setVisibility(View.GONE);
            hasRedBag = false;
            useRedBag = false;
            redBagValue = "0";
            redBagId = "0";
        } else {
            // The red-bag row is made visible only when the list is non-empty, and the deduction
            // label is hidden only when it is empty.
            rlRedBag.setVisibility(View.VISIBLE);
            hasRedBag = true;
            useRedBag = true;
            tvRedBagMoney.setText(redBagList.get(0).redBagDetailValue);
            tvYuan.setVisibility(View.VISIBLE);
            redBagValue = redBagList.get(0).redBagDetailValue;
            redBagId = redBagList.get(0).redBagDetailId;
            redBagPosition = "0";
        }
        LogUtil.d(TAG, "初始化红包金额:" + redBagValue);

        LinearLayout llCall = popView.findViewById(R.id.ll_call);
        tvEnsurance = popView.findViewById(R.id.tv_ensurence);


        // The bottom slogan row is shown only when a slogan is stored; INVISIBLE keeps its space
        // in the layout.
        if (TextUtils.isEmpty(bottomSlogan)) {
            llCall.setVisibility(View.INVISIBLE);
        } else {
            llCall.setVisibility(View.VISIBLE);
            tvEnsurance.setText(bottomSlogan);
        }

        tvEnsurance.setOnClickListener(new ProtocolClickListener(this));

        // 打开红包
        rlRedBag.setOnClickListener(new RedPacketClickListener(this, redBagList));

        btnBuy.setOnClickListener(new BuyClickListener(this));

    }

    @SuppressLint("SetTextI18n")
    private void updateBalanceDisplay() {
        tvTotalBalance.setText(balanceAmount);
        tvBankName.setText(bankOfDeposit);
        // Shows the last four characters of the card number, so the number must have at least four
        // characters or substring throws.
        String bankLatter = bankCardNumber.substring(bankCardNumber.length() - 4);
        tvBankCard.setText("(" + bankLatter);


        // Parsing assumes the amount, balance and red-bag value are all numeric text;
        // balanceAmount must be loaded before the popup opens.
        double buyInt = Double.parseDouble(etBuyAmount.getText().toString().trim());
        double balanceInt = Double.parseDouble(balanceAmount);
        double redBagInt = Double.parseDouble(redBagValue);

        if (singleLimit != null && dailyLimit != null) {
            tvLimit.setText("单笔限额" + singleLimit + "元,单日限额" + dailyLimit + "元");
        }
        LogUtil.d(TAG, "购买金额3:" + buyInt);
        // Example with buy 1000, balance 800 and red bag 50: 1000 > 850, so the top-up is 150 and
        // the balance shown is 800. With buy 500, 500 <= 850, so the top-up is "0" and the balance
        // shown is 500-50 = 450.
        if (buyInt <= redBagInt + balanceInt) {
            LogUtil.d(TAG, "购买金额4<红包+总余额");
            rechargeAmount = "0";
            tvRechargeMoney.setText("0");
            LogUtil.d(TAG, "充值金额4:0");
            String surplus = "" + (buyInt - redBagInt);
            tvBalanceMoney.setText(MoneyFormatter.format(surplus));
        } else {
            LogUtil.d(TAG, "使用余额购买4");
            LogUtil.d(TAG, "购买金额4>红包+总余额");
            String actualFund = "" + (buyInt - redBagInt - balanceInt);
            rechargeAmount = MoneyFormatter.format(actualFund);
            tvRechargeMoney.setText(rechargeAmount);
            tvBalanceMoney.setText(balanceAmount);
            LogUtil.d(TAG, "充值金额3:" + rechargeAmount);
        }

    }

    /**
     * Called from onStart and from checkBeforePay; it shows a loading indicator and sends only the
     * encrypted user and session ids.
     */
    protected void loadUserAsset() {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String userId = sharedPreferences.getString("userId", "");
        String sessionId = sharedPreferences.getString("sessionId", "");
        try {
            encryptedUserId = RsaUtil.encrypt(userId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
            encryptedSessionId = RsaUtil.encrypt(sessionId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i(TAG, "加密后的userid:" + encryptedUserId);
        params.put("userId", encryptedUserId);
        params.put("sessionId", encryptedSessionId);
        HttpUtil.postVolleyJson(this, params, "http://app.service.example:9088/Cxf_app/center/userAsset", new BuyAssetsListener(this), new BuyAssetsErrorListener(this));
    }

    @org.androidannotations.annotations.Background
    protected void queryBankCardInfo() {
        // Uses the userId and sessionId fields set in onCreate from UserPrefs, not values re-read
        // from SharedPreferences, and sends the card number unencrypted.
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        try {
            encryptedUserId = RsaUtil.encrypt(userId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
            encryptedSessionId = RsaUtil.encrypt(sessionId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i(TAG, "加密后的userid:" + encryptedUserId);

        params.put("user_id", encryptedUserId);
        params.put("sessionId", encryptedSessionId);
        params.put("card_no", bankCardNumber);
        LogUtil.i(TAG, "绑卡:user_id:" + userId + "    card_no:"
                + bankCardNumber);

        HttpUtil.postVolleyJson(getApplicationContext(), params, "http://app.service.example:9088/Cxf_app/center/getQueryCardInfoMsg", new CardBinQueryListener(this), new CardBinQueryErrorListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result of real-name verification; a null Intent ends handling, otherwise binding
            // starts only if both ID number and name are now stored.
            case 88:
                if (data == null) {
                    LogUtil.d(TAG, "数据为空");
                    return;
                } else {
                    LogUtil.d(TAG, "从实名认证界面返回,跳转到预绑卡界面");

                    SharedPreferences sharedPreferences = getSharedPreferences("userInfo",
                            Context.MODE_PRIVATE);
                    String idCardNo = getStringFormSP(sharedPreferences, "idCardNo");
                    String realName = getStringFormSP(sharedPreferences, "realName");
                    LogUtil.d(TAG, "idCardNo:" + idCardNo + "....realName:"
                            + realName);

                    if (!TextUtils.isEmpty(idCardNo) && !TextUtils.isEmpty(realName)) {

                        Intent intent = new Intent(this,
                                BindBankCardActivityNew.class);

                        intent.putExtra("fromBuy", true);

                        startActivityForResult(intent, 99);
                    }


                }

                break;

            // Result of card binding. The returned card number, bank name and phone replace the
            // fields; saveBankCardInfo uses the phone.
            case 99:
                if (data == null) {
                    LogUtil.d(TAG, "数据为空");
                    return;
                } else {
                    bankCardBound = true;
                    bankCardNumber = data.getStringExtra("preBankCardNumber");
                    bankOfDeposit = data.getStringExtra("preBankName");
                    phone = data.getStringExtra("phone");
                    LogUtil.d(TAG, "预绑卡返回的bankCard::" + bankCardNumber
                            + ",,,,bankName:" + bankOfDeposit + ",,,,phone" + phone + ",,,,,bankname" + bankName);

                }
                break;

            // Red-bag picker result. A non-null redbagDetailId means a bag was chosen; a null one
            // means none, and the value resets to "0".
            case 0:
                if (data == null) {

                    LogUtil.d(TAG, "数据为空");

                    return;
                } else {

                    String redBagAmount = data.getStringExtra("redpocket");

                    redBagPosition = data.getStringExtra("position");

                    redBagId = data.getStringExtra("redbagDetailId");
                    LogUtil.d(TAG, "得到的红包金额为:" + redBagAmount);
                    LogUtil.d(TAG, "红包位置:" + redBagPosition);
                    LogUtil.d(TAG, "红包ID:" + redBagId);

                    // Recomputes the split the way updateBalanceDisplay does, using the newly
                    // chosen bag; it needs balanceAmount and the popup views to exist already.
                    double buyInt = Double
                            .parseDouble(etBuyAmount.getText().toString().trim());

                    double balanceInt = Double.parseDouble(balanceAmount);

                    if (redBagId != null) {

                        LogUtil.d(TAG, "使用红包");
                        tvYuan.setVisibility(View.VISIBLE);
                        useRedBag = true;
                        redBagValue = redBagAmount;
                        tvRedBagMoney.setText(redBagAmount);
                        double redBagInt = Double.parseDouble(redBagValue);

                        LogUtil.d(TAG, "使用余额购买4");
                        // Example with buy 1000, balance 800 and a 300 red bag: 1000 <= 1100, so
                        // the top-up is "0" and the balance shown is 1000-300 = 700.
                        if (buyInt <= balanceInt + redBagInt) {
                            LogUtil.d(TAG, "购买金额4<余额+红包");

                            rechargeAmount = "0";
                            tvRechargeMoney.setText("0");

                            LogUtil.d(TAG, "充值金额4:0");

                            String surplus = "" + (buyInt - redBagInt);

                            tvBalanceMoney.setText(MoneyFormatter.format(surplus));
                        } else {

                            LogUtil.d(TAG, "使用余额购买4");
                            LogUtil.d(TAG, "购买金额4>余额+红包");
                            String deficit = "" + (buyInt - redBagInt - balanceInt);
                            rechargeAmount = MoneyFormatter.format(deficit);
                            tvRechargeMoney.setText(rechargeAmount);
                            LogUtil.d(TAG, "充值金额4:" + rechargeAmount);
                        }
                    } else {

                        LogUtil.d(TAG, "用户不使用红包");
                        tvRedBagMoney.setText("不使用红包");
                        tvYuan.setVisibility(View.GONE);
                        useRedBag = false;
                        redBagValue = "0";
                        // Position becomes null here, unlike the "0" used when the popup opens
                        // with no bags.
                        redBagPosition = null;
                        redBagId = "0";

                        LogUtil.d(TAG, "使用余额购买4");
                        // Example with no red bag, buy 1000 and balance 800: 1000 > 800, so the
                        // top-up is 200.
                        if (buyInt <= balanceInt + 0.0) {
                            LogUtil.d(TAG, "购买金额4<余额+红包");
                            rechargeAmount = "0";
                            tvRechargeMoney.setText("0");

                            LogUtil.d(TAG, "充值金额4:0");

                            String surplus = "" + (buyInt - 0.0);

                            tvBalanceMoney.setText(MoneyFormatter.format(surplus));
                        } else {

                            LogUtil.d(TAG, "使用余额购买4");
                            LogUtil.d(TAG, "购买金额4>余额+红包");
                            String deficit = "" + (buyInt - 0.0 - balanceInt);
                            rechargeAmount = MoneyFormatter.format(deficit);
                            tvRechargeMoney.setText(rechargeAmount);
                            LogUtil.d(TAG, "充值金额4:" + rechargeAmount);
                        }

                    }
                }

                break;


            default:
                break;
        }

    }

    /**
     * Pays fully from balance plus red bag; transAmt is the purchase minus the red-bag value.
     */
    protected void tenderWithBalance() {
        LogUtil.i(TAG, "余额投资");
        showLoading();
        SharedPreferences prefs = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String userId = prefs.getString("userId", "");
        String sessionId = prefs.getString("sessionId", "");

        Map<String, String> params = new HashMap<String, String>();

        try {
            encryptedUserId = RsaUtil.encrypt(userId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");

            encryptedSessionId = RsaUtil.encrypt(sessionId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");

        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.i(TAG, "加密后的userid:" + encryptedUserId);

        params.put("userId", encryptedUserId);
        params.put("sessionId", encryptedSessionId);
        // Example: 1000 entered with redBagValue "50" sends transAmt 950 in MoneyFormatter's
        // format. The raw field text is parsed without trim, unlike elsewhere.
        String transAmt = MoneyFormatter.format(""
                + (Double.parseDouble(etBuyAmount.getText().toString()) - Double
                .parseDouble(redBagValue)));
        params.put("transAmt", transAmt);
        params.put("loanId", loanId);
        // The red-bag id is sent only while useRedBag is true, so choosing no bag omits the key.
        if (useRedBag) {
            params.put("redbagDetailId", redBagId);
        }

        if (tradeOrderId == null || TextUtils.isEmpty(tradeOrderId)) {
            tradeOrderId = "";
        }
        // Always present, as "" when there is no existing order; this also changes back-press
        // behaviour, as in saveOrder.
        params.put("trade_order_id", tradeOrderId);
        LogUtil.d(TAG, "余额投资参数:投资金额" + transAmt + ",,,loanId:" + loanId + "是否用红包" + useRedBag + ",,,红包id:" + redBagId + ",,,,tradeOrderId:" + tradeOrderId);

        HttpUtil.postVolleyJson(BuyActivityNew.this, params, "http://app.service.example:9088/Cxf_app/user/tender", new TenderListener(BuyActivityNew.this), new TenderErrorListener(BuyActivityNew.this));

    }

    /**
     * Asks for the pay limits of the stored card; onStart calls it only when bankCardNumber is
     * non-empty.
     */
    protected void queryBankPayLimit() {

        LogUtil.i(TAG, "查询银行卡额度");
        SharedPreferences prefs = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String userId = prefs.getString("userId", "");
        String sessionId = prefs.getString("sessionId", "");
        Map<String, String> params = new HashMap<String, String>();
        try {
            encryptedUserId = RsaUtil.encrypt(userId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");

            encryptedSessionId = RsaUtil.encrypt(sessionId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");

        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("user_id", encryptedUserId);
        params.put("sessionId", encryptedSessionId);
        params.put("card_no", bankCardNumber);
        LogUtil.i(TAG, "user_id:" + userId
                + ",,,card_no:" + bankCardNumber);

        HttpUtil.postVolleyJson(BuyActivityNew.this, params, "http://app.service.example:9088/Cxf_app/center/getBankPayLimitByCardno", new BankLimitListener(BuyActivityNew.this), new BankLimitErrorListener(BuyActivityNew.this));
    }

    @Override
    protected void onDestroy() {
        // The popup is attached to this activity's window, so it is dismissed before
        // super.onDestroy to avoid leaking that window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.onDestroy();
    }


    /**
     * Fetches the user profile with encrypted ids; it stores an editor in prefsEditor, a field
     * declared in the superclass chain, for later writes to "userInfo".
     */
    protected void loadUserInfo() {

        LogUtil.i(TAG, "访问登录接口");
        SharedPreferences prefs = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        Map<String, String> params = new HashMap<String, String>();
        String userId = prefs.getString("userId", "");
        String sessionId = prefs.getString("sessionId", "");
        try {
            encryptedUserId = RsaUtil.encrypt(userId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
            encryptedSessionId = RsaUtil.encrypt(sessionId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }


        params.put("userId", encryptedUserId);
        params.put("sessionId", encryptedSessionId);

        HttpUtil.postVolleyJson(getApplicationContext(), params, "http://app.service.example:9088/Cxf_app/center/getUserInfo", new UserInfoListener(BuyActivityNew.this), new UserInfoErrorListener2(BuyActivityNew.this));
    }

    /**
     * Sends the bound card's details for saving: name, ID number, phone, card number and bank name
     * in plain text alongside the encrypted ids, with orderNo as no_order.
     */
    protected void saveBankCardInfo() {

        LogUtil.i(TAG, "访问预绑卡接口");
        showLoading();
        SharedPreferences prefs = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        Map<String, String> params = new HashMap<String, String>();

        try {
            // Encrypts the userId and sessionId fields read from UserPrefs in onCreate.
            encryptedUserId = RsaUtil.encrypt(userId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
            encryptedSessionId = RsaUtil.encrypt(sessionId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("user_id", encryptedUserId);
        params.put("sessionId", encryptedSessionId);
        params.put("username", realName);
        params.put("userIDnumber", idCardNo);
        params.put("userphonenumber", phone);
        params.put("card_no", bankCardNumber);
        params.put("bankname", bankOfDeposit);
        params.put("no_order", orderNo);

        LogUtil.i(TAG, "user_id:" + userId
                + "    card_no:" + bankCardNumber + ",,,,用户的手机号码  " + phone
                + ",,,,,,用户身份证号" + idCardNo + ",,,,,,真实姓名" + realName + "bankname"
                + bankOfDeposit + "orderNumber:" + orderNo);

        HttpUtil.postVolleyJson(getApplicationContext(), params, "http://app.service.example:9088/Cxf_app/user/saveBankCardOb", new PrepareBindCardListener2(this), new PrepareBindCardErrorListener(this));
    }

    /**
     * Uses the same loanid and amount parameters as saveDealingTicket, so the server sees the
     * current amount text when it returns the red bags.
     */
    protected void queryValidRedBags() {
        LogUtil.d(TAG, "请求可用红包");
        showLoading();

        Map<String, String> params = new HashMap<String, String>();
        SharedPreferences prefs = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String userId = prefs.getString("userId", "");
        String sessionId = prefs.getString("sessionId", "");
        try {
            encryptedUserId = RsaUtil.encrypt(userId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
            encryptedSessionId = RsaUtil.encrypt(sessionId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("userId", encryptedUserId);
        params.put("sessionId", encryptedSessionId);
        params.put("loanid", loanId);
        params.put("amount", etBuyAmount.getText().toString().trim());

        LogUtil.i(TAG, "userid:" + encryptedUserId
                + ",,loanId:" + loanId
                + ",,,,,amount" + etBuyAmount.getText().toString().trim());

        LogUtil.i(TAG, "查询可用优惠信息（红包和体验金）接口 ");

        HttpUtil.postVolleyJson(BuyActivityNew.this, params, "http://app.service.example:9088/Cxf_app/dealingTicket/queryValidGiftMoney",
                new RedBagListListener(BuyActivityNew.this),
                new RedBagListErrorListener(BuyActivityNew.this));
    }


    /**
     * Places its three strings in tv_count, tv_unit and tv_money in that order; both callers pass
     * dialogTitle, dialogSubtitle and expectedProfit, whatever the parameter names say.
     */
    protected void showConfirmDialog(Context context, String accountMoney, String totalAssetsMoney, String expectedFortit) {

        final Dialog dialog = new Dialog(context,
                R.style.mydialogfullscreen);
        View contentView = View.inflate(getApplicationContext(),
                R.layout.view_make_sure_exit_double, null);
        dialog.setContentView(contentView);

        final TextView tvCount = contentView.findViewById(R.id.tv_count);
        final TextView tvUnit = contentView.findViewById(R.id.tv_unit);
        final TextView tvMoney = contentView.findViewById(R.id.tv_money);
        final TextView tvSure = contentView.findViewById(R.id.tv_dialog_sure);
        final TextView tvCancle = contentView
                .findViewById(R.id.tv_dialog_cancle);

        tvCount.setText(accountMoney);
        tvUnit.setText(totalAssetsMoney);
        tvMoney.setText(expectedFortit);

        // The sure button, cancel button and cancel event each get their own listener holding the
        // dialog, so they can close it after acting.
        tvSure.setOnClickListener(new DismissDialogListener(this, dialog));
        tvCancle.setOnClickListener(new OrderDialogClickListener(this, dialog));
        dialog.setOnCancelListener(new OrderDialogCancelListener(this, dialog));
        dialog.show();
    }


    /**
     * Reuses encryptedUserId and encryptedSessionId from the most recent encrypting request
     * without re-encrypting; if none has run they are null.
     */
    public void updateDealingTicket(String orderId, String status, final Dialog dialog) {
        showLoading();
        LogUtil.i("Logger", "userId:::" + encryptedUserId + "---seId::orderId::" + orderId + "status::" + status);

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", encryptedUserId);
        params.put("sessionId", encryptedSessionId);
        params.put("orderId", orderId);
        params.put("status", status);

        // The dialog is passed to both response and error listeners so it can be handled whichever
        // way the request ends.
        HttpUtil.postVolleyJson(BuyActivityNew.this, params, "http://app.service.example:9088/Cxf_app/dealingTicket/updateDealingTicket", new CancelOrderResponseListener(this, dialog), new CancelOrderErrorListener(this, dialog));
    }

    @Override
    public void onBackPressed() {
        // Uses the same rule as the title back button but sends no tracking event.
        if (tradeOrderId != null && !TextUtils.isEmpty(tradeOrderId) && allowBack) {
            showConfirmDialog(this, dialogTitle, dialogSubtitle, expectedProfit);
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only passes the result to the superclass; nothing here reads requiredPermissions or
        // grantedPermissions.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void showSingleAlertDialog(Context context, boolean showTitle, String title, String tips) {
        // Delegates unchanged to the superclass implementation.
        super.showSingleAlertDialog(context, showTitle, title, tips);
    }

    /**
     * Shown by submitOrder when the newbie check applies; the purchase does not continue from
     * here, and each button's listener gets the dialog to close it.
     */
    protected void showNewbieDialog() {

        final Dialog dialog = new Dialog(this,
                R.style.mydialogfullscreen);
        View contentView = View.inflate(this,
                R.layout.show_dialog_layout, null);
        dialog.setContentView(contentView);
        Button btnCancel = contentView.findViewById(R.id.btn_cancel);
        Button btnOK = contentView.findViewById(R.id.btn_ok);

        // Cancel goes to GoHomeClickListener2 and OK to DismissClickListener, both given this
        // activity and the dialog.
        btnCancel.setOnClickListener(new GoHomeClickListener2(this, dialog));
        btnOK.setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
    }


}
