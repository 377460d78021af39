/*
 * Drives the user's asset screen. On each start, pull-down or error retry, isRegister checks
 * whether a user id is stored. When one is, it switches to the logged-in layout, fires the
 * profile, assets and gift-state requests, and reads unread messages and the avatar locally;
 * otherwise it hides the personal sections and clears the cached figures. The assets response is
 * kept in myassetsBean and availableCashBalance, which feed both the displayed amounts and the
 * withdraw flow, while the hide-money checkbox switches between masked text and those stored
 * values. Withdrawing runs a chain: the stored card number is checked, then a card-limit request
 * runs, then gotoDeposite picks a withdraw screen from the saved card's branch data.
 */
package com.evvotro.xzqb.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.b.f_2;
import com.evvotro.xzqb.BaseFragment;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.BankCardInfoBean;
import com.evvotro.xzqb.bean.MessageBean;
import com.evvotro.xzqb.bean.MyassetsBean;
import com.evvotro.xzqb.bean.RedDotBean;
import com.evvotro.xzqb.bean.UserBankCardInforBean;
import com.evvotro.xzqb.db.MessageDatabase;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.more.MessageCenterActivity;
import com.evvotro.xzqb.more.MyAccountMoney;
import com.evvotro.xzqb.more.MyCoupons;
import com.evvotro.xzqb.more.PersonalDetails;
import com.evvotro.xzqb.more.RealNameVerifyActivity;
import com.evvotro.xzqb.myassets.ActivityMore;
import com.evvotro.xzqb.myassets.BindBankCardActivityNew;
import com.evvotro.xzqb.myassets.DepositActivityOne;
import com.evvotro.xzqb.myassets.DepositActivityTwo;
import com.evvotro.xzqb.myassets.EarningsYesterday;
import com.evvotro.xzqb.myassets.InviteFriendsActivity;
import com.evvotro.xzqb.myassets.MyInvestmentActivity;
import com.evvotro.xzqb.myassets.ReChargeActivity;
import com.evvotro.xzqb.myassets.TradeRecordActivity;
import com.evvotro.xzqb.util.EventTracker;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.MoneyFormatter;
import com.evvotro.xzqb.util.ToastUtil;
import com.evvotro.xzqb.util.UserPrefs;
import com.evvotro.xzqb.account.BackstageLoginManager;
import com.evvotro.xzqb.account.BankCardSaver;
import com.evvotro.xzqb.account.HttpRequest;
import com.evvotro.xzqb.account.ResponseCallback;
import com.evvotro.xzqb.view.DropDownScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance handles every button and the hide-money checkbox, since it is registered as both
 * the click and the checked-change listener.
 */
public class MyAssetsFragmentNew extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    protected static final String TAG = "MyAssetsFragmentNew";
    private View parentView;
    private RelativeLayout user_lly_head_portrait;
    private ImageView user_head_portrait, head_image_view;
    private TextView user_total_assets, user_num_yesterday_earnings,
            user_num_accumulated_income, user_investment, user_balance,
            withdraw_deposit, user_lly_top_up, user_Invited_to_make_money_hot;
    CheckBox user_hidden_money;
    private LinearLayout user_lly_yesterday_earnings, user_lly_Invited_to_make_money,
            user_lly_accumulated_income, user_lly_investment, user_lly_balance, user_lly_repayment_schedule, user_lly_even_more,
            user_lly_discount_coupon, user_lly_transaction_record, user_lly_transaction_record_line,
            user_lly_OLS, tv_ensurence_lly_1, special_offer, call_phone;
    private TextView tv_ensurence_1;
    /**
     * Shared by loadMyAssets, loadHuoqibaoList and login; each one reloads it from the stored user
     * info just before sending, so a stale map is never reused.
     */
    private Map<String, String> params;
    private RelativeLayout register_rl, titleBgRl;
    private TextView register_button;

    private LinearLayout un_register, user_msg_head_img, belo_lly;
    LinearLayout error_lly;
    private TextView request_error_refresh;
    private DropDownScrollView my_scroll;

    /**
     * Captured in onCreateView; every request, dialog, toast and navigation call in this class
     * uses it as the context.
     */
    Activity ACTIVITY;
    /**
     * Filled from the assets response. gotoDeposite opens a withdraw screen only when this is
     * non-empty, so withdrawing does nothing until an assets request has succeeded.
     */
    String availableCashBalance;
    /**
     * Null while logged out and before the first successful assets response; onCheckedChanged
     * checks it before calling showMoney, which reads it without a check.
     */
    MyassetsBean myassetsBean;
    UserPrefs sharedPreferencesUtils;
    /**
     * Read from preferences in deposite and sent as card_no by getBackData.
     */
    private String bankCardNumber;
    LinearLayout my_dialogBg;
    TextView discount_coupon_number;
    ImageView user_red_discount_coupon;
    private ImageView btn_title_left;
    private TextView btn_title_right;
    /**
     * Drawable ids from R.array.initHeadImage, in array order; entry 0 is the default avatar and
     * the stored head image index picks any other entry.
     */
    private ArrayList<Integer> headImageList = new ArrayList<Integer>();
    /**
     * Sum of the two principal amounts from the latest showMoney call.
     */
    private double total;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The activity and preference helper are captured before the view exists, because
        // onViewCreated and every later callback depend on them.
        ACTIVITY = getActivity();
        sharedPreferencesUtils = UserPrefs.getInstance(ACTIVITY);
        return inflater.inflate(R.layout.fragment_my_assets_new111, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parentView = view;
        // The avatar list must be filled before setHandinfoDic runs; that happens later through
        // onStart, isRegister and initData.
        initHeadImage();
        initView(parentView);
    }

    private void initView(View parentView) {

        btn_title_left = (ImageView) parentView.findViewById(R.id.btn_title_left);
        btn_title_right = (TextView) parentView.findViewById(R.id.btn_title_right);

        btn_title_right.setOnClickListener(this);
        btn_title_left.setOnClickListener(this);
        user_lly_yesterday_earnings = (LinearLayout) parentView.findViewById(R.id.user_lly_yesterday_earnings);
        user_lly_accumulated_income = (LinearLayout) parentView.findViewById(R.id.user_lly_accumulated_income);
        user_lly_investment = (LinearLayout) parentView.findViewById(R.id.user_lly_investment);
        user_lly_balance = (LinearLayout) parentView.findViewById(R.id.user_lly_balance);
        user_lly_repayment_schedule = (LinearLayout) parentView.findViewById(R.id.user_lly_repayment_schedule);
        user_lly_discount_coupon = (LinearLayout) parentView.findViewById(R.id.user_lly_discount_coupon);
        user_lly_Invited_to_make_money = (LinearLayout) parentView.findViewById(R.id.user_lly_Invited_to_make_money);
        user_lly_transaction_record = (LinearLayout) parentView.findViewById(R.id.user_lly_transaction_record);

        user_lly_OLS = (LinearLayout) parentView.findViewById(R.id.user_lly_OLS);
        user_lly_top_up = (TextView) parentView.findViewById(R.id.user_lly_top_up);
        user_lly_head_portrait = (RelativeLayout) parentView.findViewById(R.id.user_lly_head_portrait);
        user_total_assets = (TextView) parentView.findViewById(R.id.user_total_assets);
        user_num_yesterday_earnings = (TextView) parentView.findViewById(R.id.user_num_yesterday_earnings);
        user_num_accumulated_income = (TextView) parentView.findViewById(R.id.user_num_accumulated_income);
        user_investment = (TextView) parentView.findViewById(R.id.user_investment);
        user_balance = (TextView) parentView.findViewById(R.id.user_balance);
        user_red_discount_coupon = (ImageView) parentView.findViewById(R.id.user_red_discount_coupon);

        user_head_portrait = (ImageView) parentView.findViewById(R.id.user_head_portrait);

        error_lly = (LinearLayout) parentView.findViewById(R.id.error_lly);
        request_error_refresh = (TextView) parentView.findViewById(R.id.request_error_refresh);
        request_error_refresh.setOnClickListener(this);
        call_phone = (LinearLayout) parentView.findViewById(R.id.call_phone);
        call_phone.setOnClickListener(this);
        error_lly.setOnClickListener(this);
        my_dialogBg = (LinearLayout) parentView.findViewById(R.id.my_dialogBg);
        // 拦截加载遮罩上的点击
        my_dialogBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Passing the head image and register area to bindPullDownViews ties them to the pull
        // gesture of this scroll view.
        my_scroll = (DropDownScrollView) parentView.findViewById(R.id.my_scroll);
        user_msg_head_img = (LinearLayout) parentView.findViewById(R.id.user_msg_head_img);
        belo_lly = (LinearLayout) parentView.findViewById(R.id.belo_lly);
        titleBgRl = (RelativeLayout) parentView.findViewById(R.id.titleBgRl);
        un_register = (LinearLayout) parentView.findViewById(R.id.un_register);
        register_button = (TextView) parentView.findViewById(R.id.register_button);
        register_rl = (RelativeLayout) parentView.findViewById(R.id.register_rl);
        head_image_view = (ImageView) parentView.findViewById(R.id.head_image_view);
        user_lly_transaction_record_line = (LinearLayout) parentView.findViewById(R.id.user_lly_transaction_record_line);
        discount_coupon_number = (TextView) parentView.findViewById(R.id.discount_coupon_number);
        user_lly_even_more = (LinearLayout) parentView.findViewById(R.id.user_lly_even_more);
        tv_ensurence_1 = (TextView) parentView.findViewById(R.id.tv_ensurence_1);
        tv_ensurence_lly_1 = (LinearLayout) parentView.findViewById(R.id.tv_ensurence_lly_1);
        special_offer = (LinearLayout) parentView.findViewById(R.id.special_offer);
        withdraw_deposit = (TextView) parentView.findViewById(R.id.withdraw_deposit);

        user_hidden_money = (CheckBox) parentView.findViewById(R.id.user_hidden_money);
        user_Invited_to_make_money_hot = (TextView) parentView.findViewById(R.id.user_Invited_to_make_money_hot);

        user_hidden_money.setOnCheckedChangeListener(this);
        withdraw_deposit.setOnClickListener(this);
        special_offer.setOnClickListener(this);
        user_lly_yesterday_earnings.setOnClickListener(this);
        user_lly_accumulated_income.setOnClickListener(this);
        user_lly_investment.setOnClickListener(this);
        user_lly_balance.setOnClickListener(this);
        user_lly_repayment_schedule.setOnClickListener(this);
        user_lly_discount_coupon.setOnClickListener(this);
        user_lly_Invited_to_make_money.setOnClickListener(this);
        user_lly_transaction_record.setOnClickListener(this);
        user_lly_OLS.setOnClickListener(this);
        user_lly_top_up.setOnClickListener(this);
        user_lly_head_portrait.setOnClickListener(this);
        register_button.setOnClickListener(this);
        user_lly_even_more.setOnClickListener(this);
        my_scroll.bindPullDownViews(head_image_view, register_rl);
        // Pulling down reruns isRegister, so a logged-in user gets all the data requested again.
        my_scroll.setDropDownScrollViewPullDownListener(new DropDownScrollView.PullDownListener() {

            @Override
            public void ScrollViewPullDown() {
                isRegister();
            }
        });

        // Ties the slogan views to the preference helper once the views have been looked up.
        setEnsurences();
    }

    /**
     * Calls login, loadMyAssets and loadHuoqibaoList, which send requests whose results arrive in
     * callbacks; isReadMessage and setHandinfoDic update the title icon and avatar straight away.
     */
    private void initData() {
        login();
        loadMyAssets();
        loadHuoqibaoList();
        isReadMessage();
        setHandinfoDic();
    }

    public void setEnsurences() {
        sharedPreferencesUtils.bindSloganView(parentView);
        sharedPreferencesUtils.bindSlogan(tv_ensurence_lly_1, tv_ensurence_1);
    }

    private void initHeadImage() {
        // The TypedArray is recycled once the ids are copied, so only the integer list is kept.
        TypedArray a = getResources().obtainTypedArray(R.array.initHeadImage);
        for (int i = 0; i < a.length(); i++) {
            int id = a.getResourceId(i, 0);
            headImageList.add(id);
        }
        a.recycle();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rechecked on each start, so coming back from login or another screen refreshes the
        // layout and reloads the data.
        isRegister();
    }

    public void setHandinfoDic() {
        // The default avatar is set first and replaced only when the stored type is "system". For
        // example, a stored index "2" selects the third entry; the stored value must be a decimal
        // index inside the list, or parsing or the lookup throws.
        user_head_portrait.setBackgroundResource(headImageList.get(0));
        if (sharedPreferencesUtils.getHeadImageType().equals("system")) {
            String headIndex = sharedPreferencesUtils.getHeadImage();
            LogUtil.debug(TAG, "头像下表" + headIndex);
            user_head_portrait.setBackgroundResource(headImageList.get(Integer.parseInt(headIndex)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause using the same label, so each resume is matched by a
        // pause.
        f_2.a("MyAssertFragment");
    }

    @Override
    public void onPause() {
        f_2.b("MyAssertFragment");
        super.onPause();
    }

    protected void loadMyAssets() {
        // The blocking overlay goes up before the request and is hidden in both the success and
        // the failure callbacks.
        my_dialogBg.setVisibility(View.VISIBLE);
        params = sharedPreferencesUtils.getUserInfoMap();
        final HttpRequest request = HttpRequest.create(params, "http://app.host.example:9088/Cxf_app/center/userAsset", ACTIVITY, new ResponseCallback() {

            @Override
            public void getRequestDataSucceed(Object response) {
                myassetsBean = new Gson().fromJson(response.toString(), MyassetsBean.class);
                // The checkbox is respected on refresh, so a reload never reveals amounts the user
                // chose to mask.
                if (user_hidden_money.isChecked()) {
                    hideMoney();
                } else {
                    showMoney();
                }
                availableCashBalance = myassetsBean.data.availableBalance;
                String giftNum = myassetsBean.data.giftNum;
                // For example, a giftNum of "3" shows "3张"; null, empty or "0" clears the label.
                if (!TextUtils.isEmpty(giftNum) && !giftNum.equals("0")) {
                    discount_coupon_number.setText(giftNum + "张");
                } else {
                    discount_coupon_number.setText("");
                }
                my_dialogBg.setVisibility(View.GONE);
            }

            @Override
            public void getRequestDataFailure(String msg, String code) {
                my_dialogBg.setVisibility(View.GONE);
                // The error panel appears only when the failure code is the string "null"; other
                // failures just remove the overlay.
                if (code.equals("null")) {
                    error_lly.setVisibility(View.VISIBLE);
                }
            }
        });
        request.execute();
    }

    public void hideMoney() {
        // Fixed-length masks are used whatever the real amount, so the length of the text reveals
        // nothing.
        user_total_assets.setText("********");
        user_num_accumulated_income.setText("****");
        user_num_yesterday_earnings.setText("****");
        user_balance.setText("****");
        user_investment.setText("****");
    }

    public void showMoney() {
        // Requires myassetsBean to be non-null; the two callers make sure of this before calling.
        user_total_assets.setText(MoneyFormatter.format(myassetsBean.data.totalAssets));
        user_num_accumulated_income.setText(MoneyFormatter.format(myassetsBean.data.addUpEarnings));
        user_num_yesterday_earnings.setText(MoneyFormatter.format(myassetsBean.data.yestdEarning));
        user_balance.setText(MoneyFormatter.format(myassetsBean.data.cash));
        // 总投资求和
        total = Double.parseDouble(myassetsBean.data.toCollectPrincipals) + Double.parseDouble(myassetsBean.data.balance_accunt_principal);
        user_investment.setText(MoneyFormatter.format(String.valueOf(total)));
    }

    /**
     * Returns false and opens the login screen as a side effect, so callers only need to test the
     * result before navigating.
     */
    private boolean isGoToNext() {
        boolean isGoToNext;
        if (isLogin()) {
            isGoToNext = true;
        } else {
            isGoToNext = false;
            actionStart(ACTIVITY, LoginActivity.class);
        }
        return isGoToNext;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ensurence:
                loadProtocalUI(ACTIVITY,
                        ACTIVITY.getResources().getString(R.string.yangguanensurece) + "",
                        "http://www.host.example/pcstatic/v2.0/newy.html");
                break;
            case R.id.btn_title_left://信息中心
                if (isGoToNext()) {

                    actionStart(ACTIVITY, MessageCenterActivity.class);
                }
                break;
            case R.id.call_phone:
                // ACTION_CALL dials at once rather than opening the dialer, and the platform needs
                // the CALL_PHONE permission for it or startActivity throws a SecurityException.
                Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                startActivity(dialIntent);
                break;
            case R.id.btn_title_right://个人编辑
                if (isGoToNext()) {
                    EventTracker.track("账户信息-我的", true);
                    actionStart(ACTIVITY, PersonalDetails.class);
                }
                break;
            case R.id.request_error_refresh:
                // The error panel is hidden first, then the full login check and reload run again.
                error_lly.setVisibility(View.GONE);
                isRegister();
                break;
            case R.id.tv_ensurence1:
                loadProtocalUI(ACTIVITY,
                        ACTIVITY.getResources().getString(R.string.yangguanensurece) + "",
                        "http://www.host.example/pcstatic/v2.0/newy.html");
                break;
            case R.id.register_button://点击注册
                sharedPreferencesUtils.putBoolean("isFromMy", true);
                actionStart(ACTIVITY, LoginActivity.class);
                break;
            case R.id.user_lly_yesterday_earnings://昨日收益
                if (isGoToNext()) {
                    EventTracker.track("昨日收益-我的", true);
                    actionStart(ACTIVITY, EarningsYesterday.class);
                }
                break;
            case R.id.user_lly_accumulated_income://累计收益
                // Only records the event; this row opens no screen.
                EventTracker.track("累计收益-我的", true);
                break;
            case R.id.user_lly_top_up://充值
                recharge();
                break;
            case R.id.withdraw_deposit://提现
                deposite();
                break;
            case R.id.user_lly_head_portrait://头像
                if (isGoToNext()) {
                    EventTracker.track("账户信息-我的", true);
                    actionStart(ACTIVITY, PersonalDetails.class);
                }
                break;
            case R.id.user_lly_investment://我的投资
                if (isGoToNext()) {
                    EventTracker.track("我的投资-我的", true);
                    actionStart(ACTIVITY, MyInvestmentActivity.class);
                }
                break;
            case R.id.user_lly_balance://账户余额
                if (isGoToNext()) {
                    EventTracker.track("账户余额-我的", true);
                    actionStart(ACTIVITY, MyAccountMoney.class);
                }
                break;
            case R.id.user_lly_discount_coupon://我的优惠卷
                // Unlike the isGoToNext rows, a logged-out user is shown a web page here instead
                // of being sent to login.
                if (isLogin()) {
                    EventTracker.track("我的优惠券-我的", true);
                    actionStart(ACTIVITY, MyCoupons.class);
                } else {
                    loadProtocalUI(ACTIVITY,
                            "我的优惠券",
                            "http://www.host.example/pcstatic/v2.0/coupon.html");
                }
                break;
            case R.id.user_lly_transaction_record://交易记录
                if (isGoToNext()) {
                    EventTracker.track("交易记录-我的", true);
                    actionStart(ACTIVITY, TradeRecordActivity.class);
                }
                break;
            case R.id.user_lly_Invited_to_make_money://邀请赚钱
                // The event is recorded before the login check, so it counts taps from both
                // logged-in and logged-out users.
                EventTracker.track("邀请赚钱-我的", true);
                if (isLogin()) {
                    actionStart(ACTIVITY, InviteFriendsActivity.class);
                } else {
                    loadProtocalUI(ACTIVITY,
                            "邀请好友",
                            "http://www.host.example/pcstatic/v2.0/invitefriendNew.html");
                }
                break;
            case R.id.special_offer://优惠活动
                loadProtocalUI(ACTIVITY, "优惠活动",
                        "http://www.host.example/pcstatic/v2.0/New_active.html");
                break;
            case R.id.user_lly_OLS://在线客服
                loadProtocalUI(ACTIVITY,
                        "在线客服",
                        "http://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM");
                EventTracker.track("帮助与客服-我的", true);
                break;
            case R.id.user_lly_even_more:
                // There is no break here; control falls into default, which only breaks, so
                // nothing more happens.
                actionStart(ACTIVITY, ActivityMore.class);
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            hideMoney();
        } else if (myassetsBean != null) {
            showMoney();
        }
    }

    /**
     * 弹出单按钮提示对话框
     */
    protected void showSuccessDialog2CreateGuesturePwd(Context context, boolean flag, String title, String tips) {
        // Shows a one-button dialog whose title is shown only when flag is true; both the button
        // and a cancel dismiss it. The dialog is built on the given context, but its layout is
        // inflated with ACTIVITY.
        final Dialog dialog = new Dialog(context, R.style.mydialogfullscreen);
        View view = View.inflate(ACTIVITY, R.layout.view_alert_dialog_single, null);
        dialog.setContentView(view);
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_tips = (TextView) view.findViewById(R.id.tv_dialog_tips);
        TextView tv_dialog_sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
        if (flag) {
            tv_dialog_title.setText(title);
        } else {
            tv_dialog_title.setVisibility(View.GONE);
        }
        tv_dialog_tips.setText(tips);
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        dialog.show();
    }


    //    请求礼品状态，控制优惠券红点
    protected void loadHuoqibaoList() {
        params = sharedPreferencesUtils.getUserInfoMap();
        final HttpRequest request = HttpRequest.create(params, "http://app.host.example:9088/Cxf_app/user/getGiftState", ACTIVITY,
                new ResponseCallback() {

                    @Override
                    public void getRequestDataSucceed(Object response) {
                        RedDotBean giftStateBean = new Gson().fromJson(response.toString(), RedDotBean.class);
                        String state = giftStateBean.data.state;
                        // A state of "1" shows the coupon red dot; any other value hides it.
                        if (state.equals("1")) {
                            user_red_discount_coupon.setVisibility(View.VISIBLE);
                        } else {
                            user_red_discount_coupon.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void getRequestDataFailure(String msg, String code) {
                        // Failures are only logged, so the red dot keeps whatever state it last
                        // had.
                        if (msg != null) {
                            LogUtil.error(TAG, msg);
                        }
                    }
                });
        request.execute();
    }

    public void isReadMessage() {
        // A new database helper is opened and closed on each call. Any row stored with unread "0"
        // switches the title icon to the new-message drawable; with no such rows the plain icon is
        // used.
        MessageDatabase database = new MessageDatabase(ACTIVITY);
        List<MessageBean> beans = database.query(MessageBean.class, "message",
                new String[]{"*"}, "unread=?", new String[]{"0"}, null, null,
                null);
        if (beans.size() == 0) {
            btn_title_left.setImageResource(R.drawable.me_msg);
        } else {
            btn_title_left.setImageResource(R.drawable.me_msg_new);
        }
        database.close();
    }

    /**
     * Both branches toggle the same group of views, so any view added to one branch needs the
     * opposite setting in the other. Only the logged-in branch loads data.
     */
    final void isRegister() {
        LogUtil.debug(TAG, "start---");
        if (isLogin()) {
            initData();
            un_register.setVisibility(View.GONE);
            user_msg_head_img.setVisibility(View.VISIBLE);
            belo_lly.setVisibility(View.VISIBLE);
            titleBgRl.setVisibility(View.VISIBLE);
            user_lly_transaction_record.setVisibility(View.VISIBLE);
            user_lly_transaction_record_line.setVisibility(View.VISIBLE);
            // Margins are set in pixels: the logged-in state resets the investment row's top
            // margin to 0, undoing the -80 set below.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) user_lly_investment.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            user_lly_investment.setLayoutParams(params);

            user_Invited_to_make_money_hot.setVisibility(View.VISIBLE);

        } else {
            user_msg_head_img.setVisibility(View.GONE);
            belo_lly.setVisibility(View.GONE);
            titleBgRl.setVisibility(View.GONE);
            user_lly_transaction_record.setVisibility(View.GONE);
            un_register.setVisibility(View.VISIBLE);
            user_lly_transaction_record_line.setVisibility(View.GONE);
            // The logged-out state pulls the investment row up by 80 pixels through a negative top
            // margin.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) user_lly_investment.getLayoutParams();
            params.setMargins(0, -80, 0, 0);
            user_lly_investment.setLayoutParams(params);
            user_investment.setText("");
            user_balance.setText("");
            user_Invited_to_make_money_hot.setVisibility(View.GONE);
            discount_coupon_number.setText("");
            user_red_discount_coupon.setVisibility(View.GONE);
            // The order matters here. The bean is cleared before setChecked(false) fires
            // onCheckedChanged with false, so showMoney is skipped instead of showing old amounts.
            myassetsBean = null;
            user_hidden_money.setChecked(false);
        }
    }

    /**
     * Login status means only that a non-empty user id is stored; the session itself is not
     * checked here.
     */
    private boolean isLogin() {
        boolean islogin;
        if (TextUtils.isEmpty(sharedPreferencesUtils.getUserId())) {
            islogin = false;
        } else {
            islogin = true;
        }
        return islogin;
    }

    protected void login() {

        params = sharedPreferencesUtils.getUserInfoMap();
        // The stored user info is handed to the login manager; no result is used in this class.
        BackstageLoginManager.getInstance(ACTIVITY).requestUserInfo(params);
    }


    /**
     * 点击提现
     */
    private void deposite() {

        // An empty stored card number shows the tip dialog and sends no request.
        bankCardNumber = sharedPreferencesUtils.getBankCardNumber("0");
        LogUtil.debug(TAG, "bankCardNumber" + bankCardNumber);
        if (TextUtils.isEmpty(bankCardNumber)) {
            showSuccessDialog2CreateGuesturePwd(ACTIVITY, true, "温馨提示！", "完成充值或投资，就可以提现哦");
        } else {
            getBackData();
        }
    }

    protected void getBackData() {
        my_dialogBg.setVisibility(View.VISIBLE);
        Map<String, String> params_card = new HashMap<>();
        // If reading the encrypted id or session throws, the error is printed and the request
        // still goes out without those keys.
        try {
            params_card.put("user_id", sharedPreferencesUtils.getEncryptedUserId());
            params_card.put("sessionId", sharedPreferencesUtils.getEncryptedSessionId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // deposite calls this only with a non-empty number, so card_no is never an empty string
        // here.
        params_card.put("card_no", "" + bankCardNumber);
        final HttpRequest request = HttpRequest.create(params_card, "http://app.host.example:9088/Cxf_app/center/getBankPayLimitByCardno", ACTIVITY,
                new ResponseCallback() {

                    @Override
                    public void getRequestDataSucceed(Object response) {
                        Gson gson = new Gson();
                        BankCardInfoBean bankcardinfobean = gson.fromJson(response.toString(), BankCardInfoBean.class);
                        final BankCardInfoBean.Data bankCardInfo_data = bankcardinfobean.data;
                        // A non-empty need_branch_info is saved to preferences before gotoDeposite
                        // runs. An empty one shows a toast, and no screen is opened.
                        if (!TextUtils.isEmpty(bankCardInfo_data.need_branch_info)) {
                            sharedPreferencesUtils.setNeedBranchInfo(bankCardInfo_data.need_branch_info);
                            gotoDeposite();
                        } else {
                            ToastUtil.showToast(ACTIVITY, "提现数据请求错误");
                        }
                        my_dialogBg.setVisibility(View.GONE);
                    }


                    @Override
                    public void getRequestDataFailure(String msg, String code) {
                        ToastUtil.showToast(ACTIVITY, msg);
                        my_dialogBg.setVisibility(View.GONE);
                    }
                });
        request.execute();

    }

    /**
     * 将提现参数传给提现页面
     */
    final void gotoDeposite() {
        // Chooses among three outcomes. If the card's need flag is "0", DepositActivityTwo opens
        // with isFalse false. Otherwise, when city code, city id, province code and branch name
        // are all present, DepositActivityTwo opens with isFalse true. Otherwise
        // DepositActivityOne opens with isFalse and isOne true. Each opens only when
        // availableCashBalance is non-empty.
        UserBankCardInforBean bc = BankCardSaver.create(ACTIVITY, "0").buildBankCard();
        LogUtil.debug(TAG, "----银行卡信息类---" + bc.toString());
        String cityCode = bc.getCityCode();
        String cityId = bc.getCityId();
        String provinceCode = bc.getProvinceCode();
        String branchBankname = bc.getBranchBankname();
        if (bc.getNeedBranchInfo().equals("0")) {
            if (!TextUtils.isEmpty(availableCashBalance)) {
                Intent intent = new Intent(getActivity(), DepositActivityTwo.class);
                intent.putExtra("availableCashBalance",
                        availableCashBalance);
                intent.putExtra("isFalse", false);
                intent.putExtra("isOne", false);
                startActivity(intent);
            }
            return;
        } else {
            if (!TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(cityId)
                    && !TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(branchBankname)) {
                if (!TextUtils.isEmpty(availableCashBalance)) {
                    Intent intent = new Intent(getActivity(), DepositActivityTwo.class);
                    intent.putExtra("availableCashBalance",
                            availableCashBalance);
                    intent.putExtra("isFalse", true);
                    intent.putExtra("isOne", false);
                    startActivity(intent);
                }
                return;
            } else {
                if (!TextUtils.isEmpty(availableCashBalance)) {
                    Intent intent = new Intent(getActivity(), DepositActivityOne.class);
                    intent.putExtra("availableCashBalance",
                            availableCashBalance);
                    intent.putExtra("isFalse", true);
                    intent.putExtra("isOne", true);
                    startActivity(intent);
                }
                return;
            }
        }
    }

    /**
     * Checks run in order: login, then real name, then bound card. For example, a logged-in user
     * with a real name but no stored card goes to the bind-card screen, and only a user passing
     * all three reaches recharge.
     */
    private void recharge() {
        if (isGoToNext()) {
            EventTracker.track("充值按钮-我的", true);
            // The encrypted real name is tested only for emptiness; its content is never read.
            String realName = sharedPreferencesUtils.getEncryptedRealName();
            String bankCard = sharedPreferencesUtils.getBankCardNumber("0");
            if (TextUtils.isEmpty(realName)) {
                ToastUtil.showToast(ACTIVITY, "请先实名认证");
                actionStart(ACTIVITY, RealNameVerifyActivity.class);
            } else if (TextUtils.isEmpty(bankCard)) {
                actionStart(ACTIVITY, BindBankCardActivityNew.class);
            } else {
                actionStart(ACTIVITY, ReChargeActivity.class);
            }
        }
    }
}
