/*
 * Tests the assets tab, index 2 of MainActivity, against the stub backend's user, asset and bank
 * replies. openAssets builds the whole MainActivity, switches to the tab and keeps its root view.
 * The controller is held in host so that a test can later drive pause, stop and resume. Most tests
 * set up a user and use waitForAssets to wait until the total shows the default reply's 15234.56.
 * They then check texts, masking, or the screen each entry starts. Tests steer the entries' checks
 * by editing the app's preferences directly, using the keys userId, realName and bankCardNumber0.
 */
package com.evvotro.xzqb.Fragment;

import static com.evvotro.xzqb.Fragment.TabsTestSupport.idle;
import static com.evvotro.xzqb.Fragment.TabsTestSupport.loggedIn;
import static com.evvotro.xzqb.Fragment.TabsTestSupport.nextIntent;
import static com.evvotro.xzqb.Fragment.TabsTestSupport.nextStarted;
import static com.evvotro.xzqb.Fragment.TabsTestSupport.prefs;
import static com.evvotro.xzqb.Fragment.TabsTestSupport.toast;
import static com.evvotro.xzqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.db.MessageDatabase;
import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.more.MessageCenterActivity;
import com.evvotro.xzqb.more.MyAccountMoney;
import com.evvotro.xzqb.more.MyCoupons;
import com.evvotro.xzqb.more.PersonalDetails;
import com.evvotro.xzqb.more.RealNameVerifyActivity;
import com.evvotro.xzqb.myassets.ActivityMore;
import com.evvotro.xzqb.myassets.BindBankCardActivityNew;
import com.evvotro.xzqb.myassets.DepositActivityOne;
import com.evvotro.xzqb.myassets.EarningsYesterday;
import com.evvotro.xzqb.myassets.InviteFriendsActivity;
import com.evvotro.xzqb.myassets.MyInvestmentActivity;
import com.evvotro.xzqb.myassets.ReChargeActivity;
import com.evvotro.xzqb.myassets.TradeRecordActivity;
import com.evvotro.xzqb.register.ProtocalActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;

/** The 我的 tab: the assets overview and its entries. */
@RunWith(RobolectricTestRunner.class)
public class MyAssetsTabTest {
    Backend backend;
    /**
     * Kept so that the lifecycle test can pause and resume the same activity.
     */
    ActivityController<MainActivity> host;
    View root;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    void openAssets() {
        host = Robolectric.buildActivity(MainActivity.class).setup();
        // tabHost is static on MainActivity, and idle lets the tab's fragment attach before it is
        // found by the current tab tag.
        MainActivity.tabHost.setCurrentTab(2);
        idle();
        root = host.get().getSupportFragmentManager().findFragmentByTag(MainActivity.tabHost.getCurrentTabTag()).getView();
    }

    String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    void click(int id) {
        root.findViewById(id).performClick();
    }

    void waitForAssets() throws Exception {
        // 15234.56 is the total from the default asset reply, so seeing it means the asset data is
        // bound. idle then runs any pending main-thread work.
        waitFor(() -> "15234.56".equals(text(R.id.user_total_assets)));
        idle();
    }

    @Test
    public void assetsOverviewShowsTheUsersAmountsCouponsAndUnreadMessages() throws Exception {
        loggedIn();
        // Inserts one message row with unread set to "0". In the test below, the title's left icon
        // is then checked to show the new-message drawable.
        ContentValues unread = new ContentValues();
        unread.put("messageId", 7);
        unread.put("unread", "0");
        new MessageDatabase(RuntimeEnvironment.getApplication()).insert("message", unread);
        openAssets();
        waitForAssets();
        assertEquals("234.56", text(R.id.user_num_accumulated_income));
        assertEquals("3.21", text(R.id.user_num_yesterday_earnings));
        assertEquals("5000", text(R.id.user_balance));
        assertEquals("10000", text(R.id.user_investment));        // to-collect principal + 活期 principal
        // The coupon count is shown with the suffix 张.
        assertEquals("2张", text(R.id.discount_coupon_number));
        waitFor(() -> root.findViewById(R.id.user_red_discount_coupon).getVisibility() == View.VISIBLE);
        // getCreatedFromResId identifies the drawable by its resource id, which is how the
        // new-message icon is recognised.
        assertEquals(R.drawable.me_msg_new,
                shadowOf(((ImageView) root.findViewById(R.id.btn_title_left)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, root.findViewById(R.id.un_register).getVisibility());
    }

    @Test
    public void hideAmountsMasksThemAndShowingBringsThemBack() throws Exception {
        loggedIn();
        openAssets();
        waitForAssets();
        click(R.id.user_hidden_money);
        // Masking shows eight asterisks for the total and four for the balance.
        assertEquals("********", text(R.id.user_total_assets));
        assertEquals("****", text(R.id.user_balance));
        click(R.id.user_hidden_money);
        assertEquals("15234.56", text(R.id.user_total_assets));
        assertEquals("10000", text(R.id.user_investment));
    }

    @Test
    public void withoutAmountsTogglingHideKeepsTheScreenAndLoggingOutLeavesNoAmounts() throws Exception {
        backend.route("/Cxf_app/center/userAsset", req -> null);    // the request fails
        loggedIn();
        openAssets();
        waitFor(() -> root.findViewById(R.id.error_lly).getVisibility() == View.VISIBLE);
        CheckBox hide = (CheckBox) root.findViewById(R.id.user_hidden_money);
        hide.performClick();
        hide.performClick();                                        // nothing to show: the masks stay
        assertEquals("********", text(R.id.user_total_assets));

        // Starting a fresh backend here drops the failing route, so the retry below succeeds.
        setUp();
        click(R.id.request_error_refresh);
        waitForAssets();
        // Checks hide before logging out, to show that the refresh after logout unchecks it.
        hide.performClick();
        prefs().edit().putString("userId", "").commit();           // logged out on another screen
        // Taking the activity through restart and resume makes the tab check the user again. With
        // userId empty it shows un_register, unchecks hide and blanks the amounts.
        host.pause().stop().restart().start().resume();
        idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.un_register).getVisibility());
        assertFalse(hide.isChecked());
        assertEquals("", text(R.id.user_investment));
        assertEquals("", text(R.id.user_balance));
    }

    @Test
    public void loggedOutUserIsAskedToRegisterAndSentToLogin() throws Exception {
        openAssets();
        // Without a user, the register prompt shows and the transaction record entry is GONE.
        assertEquals(View.VISIBLE, root.findViewById(R.id.un_register).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.user_lly_transaction_record).getVisibility());
        click(R.id.user_lly_investment);
        assertEquals(LoginActivity.class.getName(), nextStarted());
        // The coupon entry works while logged out and opens a coupon web page in ProtocalActivity.
        click(R.id.user_lly_discount_coupon);
        Intent coupons = nextIntent();
        assertEquals(ProtocalActivity.class.getName(), coupons.getComponent().getClassName());
        assertEquals("http://www.host.example/pcstatic/v2.0/coupon.html", coupons.getStringExtra("web"));
        click(R.id.register_button);
        assertEquals(LoginActivity.class.getName(), nextStarted());
        // The register button also stores isFromMy as true.
        assertTrue(prefs().getBoolean("isFromMy", false));
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        loggedIn();
        openAssets();
        waitForAssets();
        // Each pair is a view id and the activity its click starts. The ids are boxed Integers in
        // an Object array, which is why the cast is needed below.
        Object[][] entries = {
                {R.id.btn_title_left, MessageCenterActivity.class},
                {R.id.btn_title_right, PersonalDetails.class},
                {R.id.user_lly_head_portrait, PersonalDetails.class},
                {R.id.user_lly_yesterday_earnings, EarningsYesterday.class},
                {R.id.user_lly_investment, MyInvestmentActivity.class},
                {R.id.user_lly_balance, MyAccountMoney.class},
                {R.id.user_lly_discount_coupon, MyCoupons.class},
                {R.id.user_lly_transaction_record, TradeRecordActivity.class},
                {R.id.user_lly_Invited_to_make_money, InviteFriendsActivity.class},
                {R.id.user_lly_even_more, ActivityMore.class},
        };
        for (Object[] entry : entries) {
            click((Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), nextStarted());
        }
        // special_offer and user_lly_OLS open web pages, checked through their web and title
        // extras.
        click(R.id.special_offer);
        assertEquals("http://www.host.example/pcstatic/v2.0/New_active.html", nextIntent().getStringExtra("web"));
        click(R.id.user_lly_OLS);
        assertEquals("在线客服", nextIntent().getStringExtra("title"));
    }

    @Test
    public void withdrawNeedsACardThenOpensTheWithdrawScreen() throws Exception {
        loggedIn();
        openAssets();
        waitForAssets();
        // the user refresh stored the bound card; its bank (示例银行) needs the branch, none is stored yet
        waitFor(() -> "6222020000008888".equals(prefs().getString("bankCardNumber0", "")));
        click(R.id.withdraw_deposit);
        final Intent[] started = new Intent[1];
        // The withdraw check finishes asynchronously. A lambda may only capture effectively final
        // locals, so the one-element array lets it keep the intent it polled.
        waitFor(() -> (started[0] = nextIntent()) != null);
        assertEquals(DepositActivityOne.class.getName(), started[0].getComponent().getClassName());
        // The available balance is passed with two decimals.
        assertEquals("5000.00", started[0].getStringExtra("availableCashBalance"));
        // The withdraw check also stored need_branch_info as "1".
        assertEquals("1", prefs().getString("need_branch_info", ""));

        // With no stored card, withdraw shows a tip dialog and starts nothing, and the dialog's
        // confirm button closes it.
        prefs().edit().remove("bankCardNumber0").commit();
        click(R.id.withdraw_deposit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("完成充值或投资，就可以提现哦",
                ((TextView) dialog.findViewById(R.id.tv_dialog_tips)).getText().toString());
        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        assertFalse(dialog.isShowing());

        prefs().edit().putString("bankCardNumber0", "6222020000008888").commit();
        // An empty need_branch_info in the limit reply makes withdraw toast an error and start
        // nothing.
        backend.route("/Cxf_app/center/getBankPayLimitByCardno", req -> new JSONObject().put("data",
                new JSONObject().put("code", "0000").put("need_branch_info", "")));
        click(R.id.withdraw_deposit);
        waitFor(() -> "提现数据请求错误".equals(toast()));
        assertEquals(null, nextStarted());
    }

    @Test
    public void rechargeAsksForRealNameThenACardThenOpensRecharge() throws Exception {
        // The user reply has an empty realName, so recharge first toasts and opens real-name
        // verification.
        backend.route("/Cxf_xzlc_app/center/getUserInfo", req -> new JSONObject().put("data",
                new JSONObject().put("code", "0000").put("userId", "20001").put("sessionId", "s-1").put("realName", "")));
        loggedIn();
        openAssets();
        waitForAssets();
        click(R.id.user_lly_top_up);
        assertEquals("请先实名认证", toast());
        assertEquals(RealNameVerifyActivity.class.getName(), nextStarted());
        // Each preference set here clears one step. realName leads on to card binding, and a
        // stored card leads on to recharge.
        prefs().edit().putString("realName", "张三").commit();
        click(R.id.user_lly_top_up);
        assertEquals(BindBankCardActivityNew.class.getName(), nextStarted());
        prefs().edit().putString("bankCardNumber0", "6222000011112222").commit();
        click(R.id.user_lly_top_up);
        assertEquals(ReChargeActivity.class.getName(), nextStarted());
    }
}
