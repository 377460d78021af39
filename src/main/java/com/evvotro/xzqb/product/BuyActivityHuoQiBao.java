/*
 * A purchase screen for a savings product. On create it loads product details and the stored
 * identity and bank card. On every start it fetches the account balance, and also the card's
 * payment limits when a card is stored. The commit button runs a chain of checks, which can send
 * the user to real-name verification or card binding and pick up their results in
 * onActivityResult. Otherwise it opens a bottom popup that splits the entered amount into a part
 * paid from the balance and a part charged to the card. Shared fields such as timeString,
 * llTimeString, totalBalance, bankCardNumber and buyMoney carry state between these steps. All
 * network replies go to listener objects built with this activity.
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
import com.evvotro.xzqb.bean.PayOrder;
import com.evvotro.xzqb.crypto.RsaUtil;
import com.evvotro.xzqb.more.RealNameVerifyActivity;
import com.evvotro.xzqb.myassets.BindBankCardActivityNew;
import com.evvotro.xzqb.util.DialogUtil;
import com.evvotro.xzqb.util.EventTracker;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.Md5Signer;
import com.evvotro.xzqb.util.MoneyFormatter;
import com.evvotro.xzqb.util.NetworkUtil;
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
 * Handles taps on the title back button, the agreement checkbox, the agreement link and the commit
 * button through onClick.
 */
public class BuyActivityHuoQiBao extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "BuyActivityHuoQiBao";
    private TextView titleLeftButton;
    private TextView titleRightButton;
    private TextView titleTextView;

    TextView loanNameView;
    TextView accountMoneyText;
    TextView accountMoneyView;
    TextView minAmountView;
    private TextView maxAmountView;

    EditText buyAmountEdit;
    TextView expectedProfitView;
    private ImageView checkImage;
    TextView agreementView;
    private TextView remainderMoneyView;

    /**
     * Sent as no_order by both saveOrder and saveBankCard, so both requests carry the same order
     * number.
     */
    String orderNo;

    protected TimerTask timerTask;
    protected Timer timer;

    /**
     * BuyHandler is built with this activity, so messages it receives can reach the screen's
     * fields and views.
     */
    Handler messageHandler = new BuyHandler(this);

    /**
     * Created during field initialisation through createUiHandler. startPay passes it to
     * PayRequester, so payment results come back through a PaymentResultHandler bound to this
     * activity.
     */
    private Handler uiHandler = createUiHandler();

    /**
     * Three runtime permission names. permissionList starts empty and is kept beside them.
     */
    List<String> permissions = Arrays.asList("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION");
    List<String> permissionList = new ArrayList<String>();

    /**
     * Starts true, so the agreement counts as accepted until the user taps the checkbox.
     * submitOrder refuses to continue while this is false.
     */
    private boolean agreementChecked = true;
    private static final int STATE_ONE = 1;
    private static final int STATE_TWO = 2;
    private static final int STATE_THREE = 3;
    private static final int STATE_FOUR = 4;
    private static final int STATE_FIVE = 5;
    private static final int STATE_SIX = 6;
    private static final int STATE_NINE = 9;
    private static final int MSG_TEN = 10;
    private static final int MSG_ELEVEN = 11;
    private static final int MSG_TWELVE = 12;
    private static final int MSG_THIRTEEN = 13;
    private static final int MSG_FOURTEEN = 14;
    private static final int MSG_FIFTEEN = 15;
    private static final int MSG_SIXTEEN = 16;
    private static final int MSG_SEVENTEEN = 17;
    private static final int MSG_TWENTY_ONE = 21;
    private static final int MSG_TWENTY_TWO = 22;

    boolean stateFlag = false;

    private LinearLayout redPacketLayout;
    private TextView bankNameView;
    private TextView bankCardView;
    private TextView popupTotalBalanceView;
    private TextView rechargeMoneyView;
    private TextView redBagMoneyView;
    private RelativeLayout redBagLayout;
    private TextView balanceMoneyView;
    private TextView limitView;

    private static final int REQUEST_NONE = 0;

    /**
     * submitOrder starts real-name verification with this value, while onActivityResult matches
     * the literal 88. The two must stay equal or the result of verification is ignored.
     */
    private static int REQUEST_REAL_NAME = 88;

    String defaultZero = "0";

    PopupWindow popupWindow;

    /**
     * The amount to charge to the card, set by updateAmounts. It is "0" when the balance covers
     * the purchase and the formatted shortfall otherwise. buildPayOrder sends it as money_order.
     */
    String buyMoney;
    String bankCardNumber;
    String bankName;
    String maxSingleLimit;
    String maxDailyLimit;
    /**
     * The account balance as text. submitOrder refetches it while empty, and updateAmounts parses
     * it as a double.
     */
    String totalBalance;
    String newOrderNo;
    /**
     * A timestamp with second precision, set by submitOrder and sent as dt_order in buildPayOrder.
     */
    String llTimeString;
    String pageTag2 = "";
    /**
     * When empty, submitOrder skips the minimum-amount check.
     */
    String minBuyAmount = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_alive_bao_new);
        EventTracker.track("购买页面", false);
        // 获取登录相关的信息
        UserPrefs userPrefs = UserPrefs.getInstance(this);
        // Login data comes from UserPrefs here, while most network methods read userId and
        // sessionId again from the "userInfo" preferences.
        registerTime = userPrefs.getString("registerTime");
        userId = userPrefs.getString("userId");
        sessionId = userPrefs.getString("sessionId");
        LogUtil.debug(TAG, "工具类得到的userid" + userId);

        SharedPreferences preferences2 = this.getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);
        idCardNo = getStringFormSP(preferences2, "idCardNo");
        realName = getStringFormSP(preferences2, "realName");
        // The "0" keys hold the first stored card. An empty number means no card is bound yet, and
        // submitOrder then routes to card binding.
        bankCardNumber = preferences2.getString("bankCardNumber0", "");
        bankName = preferences2.getString("bankOfDeposit0", "");
        bottomSlogan = preferences2.getString("bottomSlogan", "");


        LogUtil.debug(TAG, "从本地取银行卡,如果没有 就说明要预绑卡bankCard:" + bankCardNumber);
        LogUtil.debug(TAG, "得到的银行卡bankCard:" + bankCardNumber + ",,,,bankName:" + bankName);

        // initViews also starts the product request, so the layout must be set before it runs.
        initViews();

    }

    public void initViews() {
        titleLeftButton = (TextView) findViewById(R.id.btn_title_left);
        titleRightButton = (TextView) findViewById(R.id.btn_title_right);
        // INVISIBLE rather than GONE keeps the button's space, so the title stays in place.
        titleRightButton.setVisibility(View.INVISIBLE);
        titleLeftButton.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.tv_title_text);
        titleTextView.setText("购买");
        loanNameView = (TextView) findViewById(R.id.tv_loanname);
        accountMoneyText = (TextView) findViewById(R.id.tv_accountmoney);
        accountMoneyView = (TextView) findViewById(R.id.tv_anniverityrate);
        minAmountView = (TextView) findViewById(R.id.tv_minamount);
        maxAmountView = (TextView) findViewById(R.id.tv_maxamount);
        buyAmountEdit = (EditText) findViewById(R.id.et_buyamount);
        expectedProfitView = (TextView) findViewById(R.id.tv_expfortit);
        checkImage = (ImageView) findViewById(R.id.iv_check);
        agreementView = (TextView) findViewById(R.id.tv_agreement);
        remainderMoneyView = (TextView) findViewById(R.id.tv_remaindermoney);

        Button commitButton = (Button) findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(this);
        checkImage.setOnClickListener(this);
        agreementView.setOnClickListener(this);

        // The product request is sent before the amount listeners are attached. Its reply may fill
        // views such as loanNameView, which buildPayOrder later reads as the goods name.
        loadLoanInfo();

        buyAmountEdit.setOnClickListener(new AmountInputClickListener(this));
        buyAmountEdit.setOnEditorActionListener(new AmountEditorActionListener(this));
        // 对输入框加入监听事件
        buyAmountEdit.addTextChangedListener(new AmountTextWatcher(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.debug(TAG, "onstart");
        LogUtil.debug(TAG, "BANK:" + bankCardNumber);
        // onStart runs each time the screen becomes visible, including after returning from the
        // verification or binding screens, so the balance is refetched each time. The limit query
        // needs a card number.
        loadUserAsset();
        if (!TextUtils.isEmpty(bankCardNumber)) {
            // 如果之前绑定过银行卡 就需要查限额
            queryBankLimit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                EventTracker.track("返回按钮-" + pageTag2, true);

                finish();
                break;
            case R.id.iv_check:// 点击是否同意协议的图标
                EventTracker.track("勾选协议-" + pageTag2, true);
                // The image shows the state after the toggle: a tap while checked shows
                // select_off, then the flag flips.
                if (agreementChecked) {
                    checkImage.setBackgroundResource(R.drawable.select_off);
                } else {
                    checkImage.setBackgroundResource(R.drawable.select_on);
                }
                agreementChecked = !agreementChecked;
                break;
            case R.id.tv_agreement:

                loadProtocalUI(
                        this,
                        "示例平台-投资协议",
                        "http://www.demo.example/pcstatic/v2.0/xieyi/huoqibao.html");
                EventTracker.track("投资协议-" + pageTag2, true);

                break;

            case R.id.btn_commit:
                submitOrder();
                break;
            default:
                break;
        }
    }

    String timeString;
    private String sessionId;
    private String realName;
    private String userId;
    private String encryptedUserId;
    private String encryptedSessionId;
    private String idCardNo;
    private String registerTime;
    private String bottomSlogan;
    private String phone;


    final void submitOrder() {

        // Rapid repeated taps are ignored here, so one press cannot start two verification screens
        // or two popups.
        if (!NetworkUtil.isFastDoubleClick()) {
            EventTracker.track("提交订单按钮-" + pageTag2, true);
            SharedPreferences preferences2 = this.getSharedPreferences("userInfo",
                    Context.MODE_PRIVATE);
            // Re-read on every submit, so a verification finished on another screen is seen
            // without recreating this one.
            realName = getStringFormSP(preferences2, "realName");
            idCardNo = getStringFormSP(preferences2, "idCardNo");
            // Both strings come from the same Date, so they agree. The first has 17 digits
            // (including milliseconds) and the second has the first 14 of them.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date();
            timeString = sdf.format(date);
            llTimeString = sdf2.format(date);

            // The checks run in a fixed order: empty amount, trailing dot, below minimum,
            // agreement, real name, bank card, loaded balance. Only input passing all of them
            // reaches the popup.
            if (TextUtils.isEmpty(buyAmountEdit.getText().toString().trim())) {
                ToastUtil.showToast(BuyActivityHuoQiBao.this, "请输入购买金额");
            } else if (buyAmountEdit.getText().toString().trim().endsWith(".")) {
                ToastUtil.showToast(BuyActivityHuoQiBao.this, "请输入购买正确的购买金额");

            } else if (!TextUtils.isEmpty(minBuyAmount)
                    && Double.parseDouble(buyAmountEdit.getText().toString()
                    .trim()) < Double.parseDouble(minBuyAmount)) {
                // If formatting the minimum throws, the same message is shown without the amount.
                try {
                    ToastUtil.showToast(BuyActivityHuoQiBao.this, "投资金额不能小于起投金额"
                            + MoneyFormatter.format(minBuyAmount) + "元");

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(BuyActivityHuoQiBao.this, "投资金额不能小于起投金额");

                }

            } else if (!agreementChecked) {
                ToastUtil.showToast(BuyActivityHuoQiBao.this, "请先同意协议");

            } else if (TextUtils.isEmpty(realName)) {
                Toast.makeText(getApplication(), "请先实名认证", Toast.LENGTH_SHORT).show();
                // 跳转到实名验证界面.
                Intent intent = new Intent(getApplicationContext(),
                        RealNameVerifyActivity.class);
                intent.putExtra("fromBuy", true);
                // The result comes back to onActivityResult under 88, which then continues to card
                // binding.
                startActivityForResult(intent, REQUEST_REAL_NAME);
            } else if (TextUtils.isEmpty(bankCardNumber)) {
                // 跳转到预绑卡界面
                Intent intent = new Intent(getApplicationContext(),
                        BindBankCardActivityNew.class);
                intent.putExtra("fromBuy", true);
                // The result comes back under 99, where the returned card number and bank name are
                // stored in fields.
                startActivityForResult(intent, 99);
            } else if (totalBalance == null || TextUtils.isEmpty(totalBalance)) {
                loadUserAsset();
            } else {
                // Reached only with a numeric amount, a card number and a balance, which
                // updateAmounts relies on.
                showPopupWindow();
            }
        }
    }



    protected void loadLoanInfo() {
        // The request map is empty, so the product is chosen by the endpoint alone.
        // AliveBaoResponseListener receives the reply.
        showLoading();
        Map<String, String> queryMap = new HashMap<String, String>();

        HttpUtil.postVolleyJson(
                getApplicationContext(),
                queryMap,
                "http://app.demo.example:9088/Cxf_xzlc_app/loan/getHqLoan",
                new AliveBaoResponseListener(this),
                new AliveBaoErrorListener(
                        this));

    }

    /**
     * Requires submitOrder to have set timeString, since it is sent as dt_order and cut with
     * substring(8) in the log below.
     */
    protected void saveOrder(String reChargeMoney) {
        LogUtil.info(TAG, "保存订单,,充值的金额为:" + reChargeMoney);

        showLoading();
        SharedPreferences preferences = this.getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);
        String userid = preferences.getString("userId", "");
        String sessionid = preferences.getString("sessionId", "");

        Map<String, String> map = new HashMap<String, String>();
        try {

            String pubKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB";
            // The encrypted values are stored in fields shared with the other request methods. If
            // encryption throws, the map gets whatever an earlier request left there.
            encryptedUserId = RsaUtil.encrypt(userid, pubKey);
            encryptedSessionId = RsaUtil.encrypt(sessionid, pubKey);

        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.info(TAG, "加密后的userid:"+encryptedUserId);

        map.put("user_id", encryptedUserId);
        map.put("sessionId", encryptedSessionId);
        // The same business code is set in buildPayOrder, so the saved order and the payment order
        // agree.
        map.put("busi_partner", "101001");
        LogUtil.debug(TAG, "新订单号:" + orderNo);
        // substring(8) drops the eight date digits of yyyyMMdd. A 17-character timeString leaves 9
        // characters of time and milliseconds.
        LogUtil.debug(TAG, "旧订单号:" + timeString + "101001"
                + timeString.substring(8));
        // 商户交易单号
        map.put("no_order", orderNo);
        // 商户交易时间
        map.put("dt_order", timeString);
        // 本次交易的金额
        map.put("money_order", reChargeMoney);

        LogUtil.info(TAG,
                "user_id:" + userid
                        + "    card_no:" + bankCardNumber + "reChargeMoney:"
                        + reChargeMoney + "timeString:" + timeString);
        HttpUtil.postVolleyJson(
                getApplicationContext(),
                map,
                "http://app.demo.example:9088/Cxf_xzlc_app/user/getSaveOrder",
                new SaveOrderResponseListener(
                        this),
                new SaveOrderErrorListener(
                        this));
    }

    /**
     * Builds and signs the payment order, converts it to a string with DialogUtil.toOrderInfo and
     * hands it to PayRequester together with uiHandler. The boolean result is only logged.
     */
    final void startPay() {
        String orderPojoJsonString = DialogUtil
                .toOrderInfo(buildPayOrder());
        LogUtil.info(BuyActivityHuoQiBao.class.getSimpleName(),
                orderPojoJsonString);
        boolean res = new PayRequester().pay(orderPojoJsonString,
                uiHandler, 1, this, false);
        LogUtil.info(BuyActivityHuoQiBao.class.getSimpleName(),
                String.valueOf(res));
    }

    /**
     * Reads newOrderNo, llTimeString, buyMoney, the identity fields and the card number. These
     * must all be set before startPay runs.
     */
    private PayOrder buildPayOrder() {
        SharedPreferences preferences2 = this.getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);
        String userid = preferences2.getString("userId", "");
        PayOrder payOrder = new PayOrder();
        payOrder.setBusi_partner("101001");
        LogUtil.info(TAG, "新连连订单号:" + newOrderNo);
        payOrder.setNo_order(newOrderNo);
        payOrder.setDt_order(llTimeString);
        // Taken from the screen, so it is whatever text the product reply put into loanNameView.
        payOrder.setName_goods(loanNameView.getText().toString().trim());
        payOrder
                .setNotify_url("http://app.demo.example:8088/payNotify.htm");
        payOrder.setSign_type("MD5");
        payOrder.setValid_order("100");
        payOrder.setUser_id(userid);
        payOrder.setId_no(idCardNo);
        payOrder.setAcct_name(realName);
        payOrder.setMoney_order(buyMoney);
        payOrder.setCard_no(bankCardNumber);
        // The risk data is embedded as a JSON string built by buildRiskItem.
        payOrder.setRisk_item(buildRiskItem());
        payOrder.setOid_partner("YOUR_OID_PARTNER");

        LogUtil.debug(TAG, "传给连连的参数:timeString" + timeString + ",,llTimeString"
                + llTimeString + "userid+" + userid + "idCardNo:" + idCardNo
                + "realName" + realName + "付款金额" + buyMoney + "bankCard:"
                + bankCardNumber);
        // The signature is computed last, over the content of every field set above. A field
        // changed after this line would not be covered by the sign.
        String s = DialogUtil.toSignContent(payOrder);
        payOrder.setSign(Md5Signer.getInstance().sign(s, "YOUR_MD5_KEY"));
        return payOrder;
    }

    /**
     * Returns the user's identity fields as a JSON string. If a put throws JSONException, the
     * fields added so far are still returned.
     */
    private String buildRiskItem() {
        JSONObject object = new JSONObject();
        SharedPreferences preferences2 = this.getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);
        String userid = preferences2.getString("userId", "");
        try {
            object.put("user_info_identify_type", "1");
            // registerTime comes from UserPrefs in onCreate, while the user number comes from the
            // "userInfo" preferences.
            object.put("user_info_dt_register", registerTime);
            object.put("frms_ware_category", "2009");
            object.put("user_info_id_no", idCardNo);
            object.put("user_info_mercht_userno", userid);
            object.put("user_info_full_name", realName);
            object.put("user_info_identify_state", "1");
            LogUtil.debug(TAG,
                    "风控参数:registerTime" + registerTime + "....idCardNo"
                            + idCardNo + ",,,userid" + userid + ",,.realName"
                            + realName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    private Handler createUiHandler() {
        return new PaymentResultHandler(this);
    }

    /**
     * 初始化购买界面
     */
    private void showPopupWindow() {
        View contentView = ((LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.buy_popupwindow_layout, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so that text inputs inside the popup can receive the soft keyboard. The input
        // mode and ADJUST_RESIZE let the window resize when the keyboard opens.
        popupWindow.setFocusable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A semi-transparent black background behind the popup content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);

        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Anchored to the decor view at the bottom, so the popup spans the screen width and rises
        // from the bottom edge.
        popupWindow.showAtLocation(this.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);

        TextView tipTextView;
        // 点击关闭布局
        ImageView closeImageView = (ImageView) contentView
                .findViewById(R.id.iv_close);
        closeImageView.setOnClickListener(new CloseClickListener(this));
        LinearLayout callLayout = (LinearLayout) contentView
                .findViewById(R.id.ll_call);
        tipTextView = (TextView) contentView.findViewById(R.id.tv_ensurence);

        if (TextUtils.isEmpty(bottomSlogan)) {
            // INVISIBLE keeps the slogan row's height, so the popup layout does not shift when
            // there is no slogan.
            callLayout.setVisibility(View.INVISIBLE);
        } else {
            callLayout.setVisibility(View.VISIBLE);
            tipTextView.setText(bottomSlogan);
        }
        tipTextView.setOnClickListener(new AgreementClickListener(this));
        // initPopupViews must run first, because it assigns the views that updateAmounts writes.
        initPopupViews(contentView);
        updateAmounts();

    }

    /**
     * 对弹出窗口内的元素进行初始化
     */
    private void initPopupViews(View contentView) {
        // Looks up the popup's views into fields, shows the no-red-packet state and attaches the
        // buy and red-packet listeners.
        redPacketLayout = (LinearLayout) contentView
                .findViewById(R.id.ll_red_packget);
        bankNameView = (TextView) contentView.findViewById(R.id.tv_bank_name);
        bankCardView = (TextView) contentView.findViewById(R.id.tv_bankcard);
        popupTotalBalanceView = (TextView) contentView
                .findViewById(R.id.tv_total_balance);
        Button buyButton = (Button) contentView.findViewById(R.id.btn_buy);
        rechargeMoneyView = (TextView) contentView
                .findViewById(R.id.tv_recharge_money);
        redBagMoneyView = (TextView) contentView
                .findViewById(R.id.tv_red_bag_money);
        // 代金券布局
        TextView redBagYuan = (TextView) contentView
                .findViewById(R.id.tv_yuan);
        TextView deductionBtn = (TextView) contentView
                .findViewById(R.id.tv_red_bag_dikou);
        redBagLayout = (RelativeLayout) contentView
                .findViewById(R.id.rl_redbag);
        balanceMoneyView = (TextView) contentView
                .findViewById(R.id.tv_balancemoney);

        // 限额
        limitView = (TextView) contentView.findViewById(R.id.tv_limit);


        // The red-packet section always shows that no red packet is available, and the amount and
        // deduction views are hidden.
        LogUtil.debug(TAG, "无可用红包");
        redBagMoneyView.setText("暂无可用红包");
        redBagYuan.setVisibility(View.GONE);
        deductionBtn.setVisibility(View.GONE);

        redBagLayout.setOnClickListener(new RedPacketClickListener2(this));

        // 点击购买触发事件

        buyButton.setOnClickListener(new PayClickListener(this));

    }

    /**
     * 更新金额显示
     */
    @SuppressLint("SetTextI18n")
    private void updateAmounts() {
        popupTotalBalanceView.setText(totalBalance);
        bankNameView.setText(bankName);

        // Shows the last four digits of the card, so the number must have at least four
        // characters.
        bankCardView.setText("(" + bankCardNumber.substring(bankCardNumber.length() - 4));
        // The limit text is shown only after both limits are known, and stays at its layout text
        // otherwise.
        if (maxSingleLimit != null && maxDailyLimit != null) {
            limitView.setText("单笔限额" + maxSingleLimit + "元,单日限额"
                    + maxDailyLimit + "元");
        }
        // 最终投资金额
        double buyMoney1 = Double.parseDouble(buyAmountEdit.getText()
                .toString().trim());
        double totalBalance1 = Double.parseDouble(totalBalance);

        LogUtil.debug(TAG, "购买金额3:" + buyMoney1);

        // Example: buying 500 with a balance of 800 gives buyMoney "0" and shows 500 paid from the
        // balance. Buying 1000 with 800 charges the formatted 200 and shows 800 from the balance.
        // An exact match such as 800 and 800 takes the else branch and charges a formatted 0.
        if (buyMoney1 < totalBalance1) {
            LogUtil.debug(TAG, "购买金额4<总余额");

            buyMoney = "0";

            rechargeMoneyView.setText("0");

            LogUtil.debug(TAG, "充值金额4:0");

            balanceMoneyView
                    .setText(MoneyFormatter.format("" + buyMoney1));
        } else {

            LogUtil.debug(TAG, "使用余额购买4");

            LogUtil.debug(TAG, "购买金额4>总余额");
            buyMoney = MoneyFormatter.format("" + (buyMoney1 - totalBalance1));
            rechargeMoneyView.setText(buyMoney);
            balanceMoneyView.setText(totalBalance);

            LogUtil.debug(TAG, "充值金额3:" + buyMoney);

        }

    }

    /**
     * 查询账户资产
     */

    protected void loadUserAsset() {

        // This endpoint takes the keys userId and sessionId, unlike the user_id key of the order
        // and card endpoints. Unlike the other requests, it shows no loading indicator.
        Map<String, String> map2 = new HashMap<String, String>();
        SharedPreferences preferences = this.getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);
        String userid = preferences.getString("userId", "");
        String sessionid = preferences.getString("sessionId", "");

        try {

            String pubKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB";
            encryptedUserId = RsaUtil.encrypt(userid, pubKey);
            encryptedSessionId = RsaUtil.encrypt(sessionid, pubKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.info(TAG, "加密后的userid:"+encryptedUserId);

        map2.put("userId", encryptedUserId);
        map2.put("sessionId", encryptedSessionId);
        HttpUtil.postVolleyJson(
                this,
                map2,
                "http://app.demo.example:9088/Cxf_xzlc_app/center/userAsset",
                new AssetsResponseListener(
                        this),
                new AssetsErrorListener(
                        this));

    }

    /**
     * 查询银行卡信息
     */
    @org.androidannotations.annotations.Background
    protected void queryCardInfo() {

        showLoading();

        Map<String, String> map = new HashMap<String, String>();

        try {
            String pubKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB";
            // Encrypts the userId and sessionId fields read from UserPrefs in onCreate, not the
            // values stored in the "userInfo" preferences.
            encryptedUserId = RsaUtil.encrypt(userId, pubKey);
            encryptedSessionId = RsaUtil.encrypt(sessionId, pubKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.info(TAG, "加密后的userid:"+encryptedUserId);

        map.put("user_id", encryptedUserId);
        map.put("sessionId", encryptedSessionId);
        // The card number is sent unencrypted next to the encrypted identity.
        map.put("card_no", bankCardNumber);

        LogUtil.info(TAG,
                "绑卡:user_id:" + userId
                        + "    card_no:" + bankCardNumber);

        HttpUtil.postVolleyJson(
                getApplicationContext(),
                map,
                "http://app.demo.example:9088/Cxf_xzlc_app/center/getQueryCardInfoMsg",
                new CardBinResponseListener(
                        this),
                new BuyHuoQiBaoErrorListener(
                        this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only continues when verification returned data and both the ID number and the real
            // name are now stored. It then opens card binding with request code 99, so the user
            // goes straight on to the next step.
            case 88: { // 处理实名认证之后的操作
                if (data == null) {
                    LogUtil.debug(TAG, "数据为空");
                } else {
                    LogUtil.debug(TAG, "从实名认证界面返回,跳转到预绑卡界面");
                    SharedPreferences preferences2 = this
                            .getSharedPreferences("userInfo",
                                    Context.MODE_PRIVATE);
                    String idCard = getStringFormSP(preferences2, "idCardNo");
                    String realName2 = getStringFormSP(preferences2, "realName");
                    LogUtil.debug(TAG, "idCardNo:" + idCard + "....realName:"
                            + realName2);
                    if (!TextUtils.isEmpty(idCard)
                            && !TextUtils.isEmpty(realName2)) {
                        Intent intent = new Intent(this,
                                BindBankCardActivityNew.class);
                        intent.putExtra("fromBuy", true);
                        startActivityForResult(intent, 99);
                    }
                }
            }
            break;
            case 99: {
                if (data == null) {
                    LogUtil.debug(TAG, "数据为空");
                } else {
                    // Stores the card, bank and phone returned by the binding screen.
                    // updateAmounts, queryBankLimit and saveBankCard later read these fields.
                    bankCardBound = true;
                    bankCardNumber = data
                            .getStringExtra("preBankCardNumber");
                    bankName = data.getStringExtra("preBankName");
                    phone = data.getStringExtra("phone");
                    LogUtil.debug(TAG, "得到的银行卡为:bankCard" + bankCardNumber + ",,,,bankName"
                            + bankName);

                    LogUtil.debug(TAG,
                            "bankCard::" + bankCardNumber + ",,,,bankName:"
                                    + bankName);

                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * Set to true once the binding screen returns data.
     */
    boolean bankCardBound = false;

    /**
     * Sends the identity, the phone returned by binding, the card and bank name, and orderNo. The
     * reply goes to PrepareBindCardListener.
     */
    protected void saveBankCard() {
        LogUtil.info(TAG, "访问预绑卡接口");

        SharedPreferences preferences = this.getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);

        editor = preferences.edit();

        Map<String, String> map = new HashMap<String, String>();

        try {
            String pubKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB";
            encryptedUserId = RsaUtil.encrypt(userId, pubKey);
            encryptedSessionId = RsaUtil.encrypt(sessionId, pubKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("user_id", encryptedUserId);
        map.put("sessionId", encryptedSessionId);
        map.put("username", realName);
        map.put("userIDnumber", idCardNo);
        map.put("userphonenumber", phone);
        map.put("card_no", bankCardNumber);
        map.put("bankname", bankName);
        map.put("no_order", orderNo);

        LogUtil.info(TAG, "user_id:" + userId
                + "    card_no:" + bankCardNumber + ",,,,用户的手机号码  " + phone
                + ",,,,,,用户身份证号" + idCardNo + ",,,,,,真实姓名" + realName
                + "bankname" + bankName + ",,,,orderNumber" + orderNo);

        HttpUtil.postVolleyJson(
                getApplicationContext(),
                map,
                "http://app.demo.example:9088/Cxf_xzlc_app/user/saveBankCardOb",

                new PrepareBindCardListener(
                        this),
                new BindCardErrorListener(
                        this));
    }

    /**
     * Sends the entered amount with operType "0". The reply goes to EasyResponseListener.
     */
    protected void purchaseDemand() {
        LogUtil.info(TAG, "活期宝购买");
        showLoading();
        SharedPreferences preferences = this.getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);
        String userid = preferences.getString("userId", "");
        String sessionid = preferences.getString("sessionId", "");

        Map<String, String> map = new HashMap<String, String>();


        try {
            String pubKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB";
            encryptedUserId = RsaUtil.encrypt(userid, pubKey);
            encryptedSessionId = RsaUtil.encrypt(sessionid, pubKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.info(TAG, "加密后的userid:"+encryptedUserId);

        map.put("userId", encryptedUserId);
        map.put("sessionId", encryptedSessionId);

        // The text is parsed and turned back into a string before formatting. For example, "100"
        // becomes 100.0 and then "100.0", which is passed to MoneyFormatter.
        String purAmount = MoneyFormatter
                .format(""
                        + Double.parseDouble(buyAmountEdit
                        .getText().toString()));

        // 购买金额
        map.put("purchaseAmount", purAmount);
        // 购买
        map.put("operType", "0");

        LogUtil.debug(TAG, "活期宝购买参数:" + "投资金额" + purAmount + ",,,,operType:0");

        HttpUtil.postVolleyJson(
                this,
                map,
                "http://app.demo.example:9088/Cxf_xzlc_app/loan/purchaseDemandTreasure",
                new EasyResponseListener(
                        this),
                new EasyErrorListener(
                        this));

    }

    /**
     * Shows a single-button dialog. The title view is hidden when isTitleVisible is false. Both
     * the confirm button and cancelling the dialog are routed to the GoHome listeners.
     */
    protected void showAlertDialog(Context context, boolean isTitleVisible,
                                   String title, String tips) {

        Dialog dialog = new Dialog(context, R.style.mydialogfullscreen);
        final View view = View.inflate(getApplicationContext(),
                R.layout.view_alert_dialog_single, null);
        dialog.setContentView(view);
        TextView dialogTitle = (TextView) view
                .findViewById(R.id.tv_dialog_title);
        TextView dialogTips = (TextView) view.findViewById(R.id.tv_dialog_tips);
        TextView dialogSure = (TextView) view.findViewById(R.id.tv_dialog_sure);
        if (isTitleVisible) {
            dialogTitle.setText(title);

        } else {
            dialogTitle.setVisibility(View.GONE);
        }
        dialogTips.setText(tips);
        dialogSure.setOnClickListener(new GoHomeClickListener(this, dialog));
        dialog.setOnCancelListener(new GoHomeCancelListener(this));
        dialog.show();
    }

    /**
     * Refetches user details with the encrypted credentials from the "userInfo" preferences. The
     * reply goes to UserInfoResponseListener.
     */
    protected void getUserInfo() {
        LogUtil.info(TAG, "访问登录接口");

        SharedPreferences preferences = this.getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);

        editor = preferences.edit();

        Map<String, String> map = new HashMap<String, String>();
        String userid = preferences.getString("userId", "");
        String sessionid = preferences.getString("sessionId", "");

        try {
            String pubKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB";
            encryptedUserId = RsaUtil.encrypt(userid, pubKey);
            encryptedSessionId = RsaUtil.encrypt(sessionid, pubKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("userId", encryptedUserId);
        map.put("sessionId", encryptedSessionId);
        HttpUtil.postVolleyJson(
                getApplicationContext(),
                map,
                "http://app.demo.example:9088/Cxf_xzlc_app/center/getUserInfo",
                new UserInfoResponseListener(
                        this),
                new UserInfoErrorListener(
                        this));

    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity is torn down, so its window is not left
        // attached to a destroyed activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.onDestroy();

    }

    /**
     * Called from onStart only when a card number is known. The reply goes to
     * BankCardInfoListener.
     */
    protected void queryBankLimit() {
        LogUtil.info(TAG, "查询银行卡额度");

        SharedPreferences preferences = this.getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);
        String userid = preferences.getString("userId", "");
        String sessionid = preferences.getString("sessionId", "");
        Map<String, String> map = new HashMap<String, String>();
        try {
            String pubKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB";
            encryptedUserId = RsaUtil.encrypt(userid, pubKey);
            encryptedSessionId = RsaUtil.encrypt(sessionid, pubKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("user_id", encryptedUserId);
        map.put("sessionId", encryptedSessionId);
        map.put("card_no", bankCardNumber);
        LogUtil.info(TAG, "user_id:" + userid
                + ",,,card_no:" + bankCardNumber);
        HttpUtil.postVolleyJson(
                this,
                map,
                "http://app.demo.example:9088/Cxf_xzlc_app/center/getBankPayLimitByCardno",
                new BankCardInfoListener(
                        this),
                new BankCardErrorListener(
                        this));

    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly, even while the popup is showing.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only delegates to the base class; no result is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
