/*
 * Hosts the four-tab main screen and picks the tab to show on each resume. Other screens set the
 * public static flags, onResume reads them in a fixed order and then clears them all. On start the
 * screen shows either the new-user popup or the coupon banner, depending on whether a user is
 * saved. While a user is logged in, each resume also refreshes that user's info quietly. Popups
 * close with a fade-out animation that hands a follow-up action to its listener.
 */
package com.evvotro.xzqb.home;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.Fragment.FinancialSupermarketFragment;
import com.evvotro.xzqb.Fragment.HomeFragment;
import com.evvotro.xzqb.Fragment.ListFragmentTwo;
import com.evvotro.xzqb.Fragment.MyAssetsFragmentNew;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.MessageBean;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LoadingHelper;
import com.evvotro.xzqb.util.UserPrefs;
import com.umeng.update.c_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主页：首页、理财、我的、发现 四个标签页
 */
public class MainActivity extends BaseActivity {

    /**
     * The tab host is static, so other classes can reach it through MainActivity; each onCreate
     * replaces it.
     */
    public static FragmentTabHost tabHost;

    // 其它页面跳回主页前设置的标志，在 onResume 中读取并清除
    /** 定期产品（理财标签页） */
    public static boolean toRegularLoan, showRegularLoan, showLoanTab, switchTabOnStart;
    /** 活期宝（理财标签页） */
    public static boolean toAliveBao, showAliveBao, showAliveBaoTab, switchOtherTabOnStart;
    /** 提现、充值、购买之后（我的标签页） */
    public static boolean isFromDeposit, fromRecharge, fromPurchase;
    /** 回首页 */
    public static boolean backToHome, returnToMain, openFromDetail;
    /** 注册成功 */
    public static boolean needRefresh;
    public static boolean loginSuccess, loginCanceled, backFromLogin, gestureUnlocked;

    View adView;
    LinearLayout popupLayout;
    LinearLayout loanPageData;
    String newLoanId;
    String loanId;
    Handler handler = new MainHandler(this);
    LoadingHelper loadingDialog;

    List<String> requiredPermissions = Arrays.asList(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE);
    List<String> deniedPermissions = new ArrayList<String>();
    boolean permissionGranted;
    boolean updatePending;
    SharedPreferences userInfoPrefs;

    Dialog updateDialog;
    TextView updateStatusText;
    ProgressBar downloadProgressBar;
    TextView progressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        loadingDialog = LoadingHelper.getInstance(this);

        // Tab indexes follow the order of the addTab calls: 0 home, 1 market, 2 assets, 3 brand.
        // The numbers used in onResume depend on this order.
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        addTab("home", "首页", HomeFragment.class);
        addTab("market", "理财", FinancialSupermarketFragment.class);
        addTab("assets", "我的", MyAssetsFragmentNew.class);
        addTab("brand", "发现", ListFragmentTwo.class);
        final LinearLayout tabBar = (LinearLayout) findViewById(R.id.ll_tabs);
        // Child i of the custom bar switches to tab i, so the bar's children must follow the order
        // of the addTab calls.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            final int index = i;
            tabBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabHost.setCurrentTab(index);
                }
            });
        }
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Marks only the bar child whose index matches the current tab as selected.
                for (int i = 0; i < tabBar.getChildCount(); i++) {
                    tabBar.getChildAt(i).setSelected(i == tabHost.getCurrentTab());
                }
            }
        });
        // The change listener fires only on later switches, so the first child is marked here by
        // hand.
        tabBar.getChildAt(0).setSelected(true);

        popupLayout = (LinearLayout) findViewById(R.id.ll_popup);
        findViewById(R.id.btn_newbie_privilege).setOnClickListener(new NewbiePrivilegeListener(this));
        findViewById(R.id.iv_popup_close).setOnClickListener(new PopupCloseListener(this));
        adView = findViewById(R.id.rl_ad);
        loanPageData = (LinearLayout) findViewById(R.id.ll_new_loan);
        findViewById(R.id.tv_coupons_ad).setOnClickListener(new CouponsAdClickListener(this));
        findViewById(R.id.iv_ad_close).setOnClickListener(new AdCloseListener(this));
        findViewById(R.id.btn_new_loan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNewLoanId();
            }
        });

        userInfoPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        if (isLogin()) {
            // 启动页点亮的红包
            String redBagNum = userInfoPrefs.getString("redBagNum", "");
            if (!TextUtils.isEmpty(redBagNum) && !"0".equals(redBagNum)) {
                ((TextView) findViewById(R.id.tv_coupons_ad)).setText("您有" + redBagNum + "个红包待使用");
                // Within the banner, the newbie block shows only when the saved isNewbie is
                // exactly "1".
                loanPageData.setVisibility("1".equals(userInfoPrefs.getString("isNewbie", "")) ? View.VISIBLE : View.GONE);
                adView.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a saved user, only the new-user popup shows, and the coupon banner stays
            // hidden.
            popupLayout.setVisibility(View.VISIBLE);
        }

        c_2.a(new UpdateResultListener(this));
        c_2.a(new UpdateStatusListener(this));
        c_2.a(new AppUpdateListener(this));
        c_2.a(this);
    }

    private void addTab(String tag, String label, Class<?> fragment) {
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(label), fragment, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The groups are checked in priority order. If toRegularLoan and isFromDeposit are both
        // true, the market tab wins and the deposit flag is lost in the reset below.
        if (toRegularLoan || showRegularLoan || showLoanTab || switchTabOnStart) {
            tabHost.setCurrentTab(1);
        } else if (toAliveBao || showAliveBao || showAliveBaoTab || switchOtherTabOnStart) {
            // turnAliveBao is set before the switch, so the value is already in place when the
            // market tab shows.
            FinancialSupermarketFragment.turnAliveBao = true;
            tabHost.setCurrentTab(1);
        } else if (isFromDeposit || fromRecharge || fromPurchase) {
            tabHost.setCurrentTab(2);
        } else if (backToHome || returnToMain || openFromDetail) {
            tabHost.setCurrentTab(0);
        }
        // This check runs regardless of which tab was chosen above.
        if (needRefresh) {
            showRegisterSuccessDialog();
        }
        // Every flag is cleared after it is read, so each one acts on a single resume only.
        // loginSuccess, loginCanceled, backFromLogin and gestureUnlocked are cleared here without
        // being read.
        toRegularLoan = showRegularLoan = showLoanTab = switchTabOnStart = false;
        toAliveBao = showAliveBao = showAliveBaoTab = switchOtherTabOnStart = false;
        isFromDeposit = fromRecharge = fromPurchase = false;
        backToHome = returnToMain = openFromDetail = false;
        needRefresh = loginSuccess = loginCanceled = backFromLogin = gestureUnlocked = false;

        // The refresh shows no loading dialog, and its errors go to a listener that does nothing,
        // so a failure goes unnoticed by the user.
        if (isLogin()) {
            // 静默刷新用户信息
            HttpUtil.postVolleyJson(this, UserPrefs.getInstance(this).getUserInfoMap(),
                    "http://app.lending.example:9088/Cxf_xzlc_app/center/getUserInfo",
                    new UserInfoResponseListener(this), new NoOpErrorListener(this));
        }
    }

    boolean isLogin() {
        // Reads the preferences on every call instead of using the cached userInfoPrefs, so a
        // userId saved by another screen is seen at once.
        return !TextUtils.isEmpty(getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userId", ""));
    }

    /** 注册成功后转到"我的"标签页 */
    private void showRegisterSuccessDialog() {
        Dialog dialog = createAlertDialog(this, true, "温馨提示", "注册成功，去\"我的\"看看吧");
        // Both the sure button and cancelling lead to the tab-switch listeners, so leaving the
        // dialog either way has the same result.
        dialog.findViewById(R.id.tv_dialog_sure).setOnClickListener(new TabSwitchClickListener(this, dialog));
        dialog.setOnCancelListener(new TabSwitchCancelListener(this));
        dialog.show();
    }

    /** 公告对话框 */
    public void showMessageDialog(MessageBean bean) {
        Dialog dialog = createAlertDialog(this, true, bean.messageTitle, bean.messageContent);
        dialog.findViewById(R.id.tv_dialog_sure).setOnClickListener(new MessageClickListener(this, dialog, bean));
        dialog.setOnCancelListener(new DismissCancelListener(this));
        dialog.show();
    }

    /** 新手标 */
    void requestNewLoanId() {
        loadingDialog.show();
        HttpUtil.postVolleyJson(this, UserPrefs.getInstance(this).getUserInfoMap(),
                "http://app.lending.example:9088/Cxf_xzlc_app/loan/getNewLoanId",
                new NewLoanIdResponseListener(this), new ErrorToastListener(this));
    }

    void openLoanPage(LinearLayout layout, String action) {
        // loanId takes the latest newLoanId before the fade starts.
        loanId = newLoanId;
        handlePopupAction(layout, action);
    }

    /** 弹窗收起的动画，结束后执行 action */
    void handlePopupAction(LinearLayout layout, String action) {
        // Only alpha changes, from fully opaque to clear over 300 ms, so the faded layout still
        // takes its space until the listener acts.
        ObjectAnimator animator = ObjectAnimator.ofFloat(layout, "alpha", 1f, 0f);
        animator.setDuration(300);
        animator.addListener(new PopupAnimationListener(this, action, layout));
        animator.start();
    }

    /** 新版本下载进度框 */
    void showUpdateDialog(Context context, boolean cancelable, String title, String tips) {
        // The status text, progress bar and progress text are kept in fields rather than locals,
        // so code outside this method can reach them after the dialog is shown.
        updateDialog = new Dialog(context, R.style.mydialogfullscreen);
        View view = View.inflate(context, R.layout.dialog_update_progress, null);
        updateDialog.setContentView(view);
        updateStatusText = (TextView) view.findViewById(R.id.tv_update_status);
        downloadProgressBar = (ProgressBar) view.findViewById(R.id.pb_download);
        progressText = (TextView) view.findViewById(R.id.tv_progress);
        updateDialog.setCancelable(cancelable);
        // Cancelling, when allowed, goes to a listener that does nothing.
        updateDialog.setOnCancelListener(new NoOpCancelListener(this));
        updateDialog.show();
    }
}
