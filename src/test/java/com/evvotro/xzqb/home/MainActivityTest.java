/*
 * Drives MainActivity under Robolectric against the backend started before each test, with every
 * wait moving the main looper's clock so the app's timers and delayed replies run. Tests override
 * single backend paths with canned or failing answers, write login fields into the userInfo prefs,
 * and set MainActivity's static flags before a pause and resume to see which tab the screen lands
 * on. Started activities are read from the application's queue of started intents, and dialogs and
 * toasts from Robolectric's shadows.
 */
package com.evvotro.xzqb.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evvotro.xzqb.Fragment.FinancialSupermarketFragment;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.TestSupport;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.more.MyCoupons;
import com.evvotro.xzqb.product.BuyActivityNew;
import com.evvotro.xzqb.product.TerminalFragmActivity;
import com.evvotro.xzqb.register.ProtocalActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stub.backend.Backend;

/** The home screen: its tabs, the flags that pick one, its popups and the home tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Routes set on it hold until backend.reset(), which the red-bag test calls midway to drop its
     * override and get the normal answer back.
     */
    Backend backend;
    /**
     * The same userInfo file the app reads; logIn and direct edits here decide what the screen
     * shows at start, and tests that write nothing start logged out.
     */
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // System properties outlive a test, so clearing this keeps the version set by the update
        // tests from reaching whichever test runs next.
        System.clearProperty("stub.update.version");
    }

    /**
     * A plain idle runs only tasks due now; moving the clock 100 ms a turn also fires the app's
     * delayed posts and countdowns, with a 15 s limit.
     */
    static void waitFor(BooleanSupplier condition) throws Exception {
        TestSupport.waitWhileTimePasses(condition);
    }

    /**
     * Takes one started intent per turn and drops any whose class differs, so an activity started
     * before the wanted one is lost to later checks.
     */
    static Intent waitForStarted(String className) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Implicit intents carry no component, so it is checked before its class name is read.
            if (i != null && i.getComponent() != null && className.equals(i.getComponent().getClassName())) next[0] = i;
            return next[0] != null;
        });
        return next[0];
    }

    void logIn() {
        prefs.edit().putString("userId", "10001").putString("sessionId", "session-10001").commit();
    }

    MainActivity start() {
        // setup() runs create, start and resume and makes the window visible, so views can be
        // clicked at once; the empty Intent carries no extras.
        return Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
    }

    static String text(View root, int id) {
        // Fails the test with a cast error if the id is not a TextView, or a NullPointerException
        // if the view is absent.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsRecommendedLoanAndOpensIt() throws Exception {
        MainActivity main = start();
        assertEquals("home", MainActivity.tabHost.getCurrentTabTag());
        android.view.ViewGroup tabBar = (android.view.ViewGroup) main.findViewById(R.id.ll_tabs);
        assertEquals("我的", ((TextView) tabBar.getChildAt(2)).getText().toString());
        // Children of ll_tabs map to tab indices: child 2 selects the tab tagged assets, child 0
        // brings back tab 0.
        tabBar.getChildAt(2).performClick();
        assertEquals("assets", MainActivity.tabHost.getCurrentTabTag());
        assertTrue(tabBar.getChildAt(2).isSelected());
        tabBar.getChildAt(0).performClick();
        assertEquals(0, MainActivity.tabHost.getCurrentTab());
        // The recommended loan comes from the backend, so its title is waited for; the rate is
        // read only once the title is there.
        waitFor(() -> "定期宝1001期".equals(text(main.getWindow().getDecorView(), R.id.tv_biao_title)));
        assertEquals("8.5%", text(main.getWindow().getDecorView(), R.id.tv_biao_rate));
        assertEquals(View.GONE, main.findViewById(R.id.my_dialogBg).getVisibility());
        // The buy button opens the detail screen with loanId 1001 and fromBuy true.
        main.findViewById(R.id.btn_buy_homefragment).performClick();
        Intent detail = waitForStarted(TerminalFragmActivity.class.getName());
        assertEquals("1001", detail.getStringExtra("loanId"));
        assertTrue(detail.getBooleanExtra("fromBuy", false));
    }

    @Test
    public void homeTabErrors() throws Exception {
        logIn();
        // Result code -0001 on the recommended-loan call makes the app open LoginActivity, empty
        // userId and show the expired-login toast, all checked below.
        backend.route("/api/loan/getRecommendLoan", req -> Backend.result("-0001", "登录过期"));
        MainActivity main = start();
        waitForStarted(LoginActivity.class.getName());
        // userId is set to the empty string rather than removed, since the null default does not
        // come back.
        assertEquals("", prefs.getString("userId", null));
        assertEquals("您的安全登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());

        // A route returning null gives no answer, so the request fails; tapping the error area
        // retries, and the error area is shown again with my_dialogBg hidden.
        backend.route("/api/loan/getRecommendLoan", req -> null);   // the server fails
        main.findViewById(R.id.error_lly).performClick();
        waitFor(() -> main.findViewById(R.id.error_lly).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.my_dialogBg).getVisibility());
    }

    @Test
    public void flagsPickTheTabOnceAndAreReset() throws Exception {
        // One controller is paused and resumed over and over, so each flag is read by the same
        // instance; tabHost is static, so the current tab carries from one step to the next.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity.showLoanTab = true;
        controller.pause().resume();
        assertEquals(1, MainActivity.tabHost.getCurrentTab());
        // showLoanTab is cleared once used, so it picks the tab on one resume only.
        assertFalse(MainActivity.showLoanTab);

        MainActivity.fromRecharge = true;
        controller.pause().resume();
        assertEquals(2, MainActivity.tabHost.getCurrentTab());

        MainActivity.backToHome = true;
        controller.pause().resume();
        assertEquals(0, MainActivity.tabHost.getCurrentTab());

        // This flag also sets FinancialSupermarketFragment.turnAliveBao; the resume after it, with
        // no flag set, shows tab 1 is kept.
        MainActivity.switchOtherTabOnStart = true;
        controller.pause().resume();
        assertEquals(1, MainActivity.tabHost.getCurrentTab());
        assertTrue(FinancialSupermarketFragment.turnAliveBao);
        controller.pause().resume();
        assertEquals(1, MainActivity.tabHost.getCurrentTab());

        // needRefresh does not switch at once: it shows a dialog, and only its confirm button
        // moves to tab 2 and closes it.
        MainActivity.needRefresh = true;
        controller.pause().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        assertEquals(2, MainActivity.tabHost.getCurrentTab());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newbiePopupOpensTheNewbiePage() throws Exception {
        MainActivity main = start();
        // With no login in prefs the newbie popup is up at start; its button opens
        // ProtocalActivity with the page address in the web extra and hides the popup.
        assertEquals(View.VISIBLE, main.popupLayout.getVisibility());
        main.findViewById(R.id.btn_newbie_privilege).performClick();
        Intent page = waitForStarted(ProtocalActivity.class.getName());
        assertEquals("http://www.wallet.example/pcstatic/v2.0/newDetail.html", page.getStringExtra("web"));
        assertEquals(View.GONE, main.popupLayout.getVisibility());
    }

    @Test
    public void redBagAdLeadsToCouponsOrToTheNewLoan() throws Exception {
        logIn();
        // A login with redBagNum 2 and isNewbie 1 shows adView instead of the newbie popup, with
        // the count of 2 in the ad text.
        prefs.edit().putString("redBagNum", "2").putString("isNewbie", "1").commit();
        MainActivity main = start();
        assertEquals(View.GONE, main.popupLayout.getVisibility());
        assertEquals(View.VISIBLE, main.adView.getVisibility());
        assertEquals("您有2个红包待使用", text(main.adView, R.id.tv_coupons_ad));

        // Code 1001 on the new-loan call ends in a toast of its message with the ad left up; after
        // reset the normal answer gives loan 1002, BuyActivityNew opens and the ad hides.
        backend.route("/Cxf_xzlc_app/loan/getNewLoanId", req -> new JSONObject().put("data",
                new JSONObject().put("code", "1001").put("message", "新手标已售罄")));
        main.findViewById(R.id.btn_new_loan).performClick();
        waitFor(() -> "新手标已售罄".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, main.adView.getVisibility());

        backend.reset();
        main.findViewById(R.id.btn_new_loan).performClick();
        Intent buy = waitForStarted(BuyActivityNew.class.getName());
        assertEquals("1002", buy.getStringExtra("loanId"));
        assertEquals(View.GONE, main.adView.getVisibility());

        // The ad is shown again by hand so its coupons text can be tapped; that start is read at
        // once from the activity's shadow, with no wait.
        main.adView.setVisibility(View.VISIBLE);
        main.findViewById(R.id.tv_coupons_ad).performClick();
        assertEquals(MyCoupons.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, main.adView.getVisibility());
    }

    @Test
    public void userInfoIsRefreshedSilently() throws Exception {
        logIn();
        MainActivity main = start();
        // Filled in after start by a user-info call that changes nothing on screen; registerTime
        // is the value the wait looks for.
        waitFor(() -> "2026-01-01 10:00:00".equals(prefs.getString("registerTime", "")));
        assertEquals("0", prefs.getString("isNewbie", ""));   // the data file's user has paid orders
        // getStringFormSP returns the number while the raw stored string differs, so reading the
        // phone key directly does not give the number.
        assertEquals("13800000000", main.getStringFormSP(prefs, "phone"));
        assertFalse("13800000000".equals(prefs.getString("phone", "")));
    }

    @Test
    public void announcementRoutesToItsTab() throws Exception {
        logIn();
        // A notice with turnTo "3" lands on tab index 2 once its confirm button is tapped.
        JSONObject notice = new JSONObject().put("messageId", 7).put("messageTitle", "系统公告").put("messageContent", "查看我的资产")
                .put("messageClass", "1").put("unread", "0").put("turnTo", "3").put("messageTime", "0");
        backend.route("/Cxf_app/center/getListNewMsgNew", req -> new JSONObject().put("data",
                new JSONObject().put("code", "0000").put("data", new JSONArray().put(notice))));
        start();
        // getLatestDialog is null before any dialog is shown, so that check comes first.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("系统公告", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_title));
        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        assertEquals(2, MainActivity.tabHost.getCurrentTab());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateAsksForPermissionsFirst() throws Exception {
        System.setProperty("stub.update.version", "9.0");
        MainActivity main = start();
        Dialog[] prompt = new Dialog[1];
        // Other dialogs may be shown too, so the prompt is picked out by having a tv_dialog_tips
        // view; peek keeps the match for the checks below.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_dialog_tips) != null)
                .peek(d -> prompt[0] = d).count() > 0);
        Dialog dialog = prompt[0];
        assertEquals("为保障用户资金安全，请开启相应权限！", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_tips));
        // With no permissions granted, confirming the prompt requests READ_PHONE_STATE among
        // others.
        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        assertTrue(java.util.Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
    }

    @Test
    public void forcedUpdateLeavesWhenPutOff() throws Exception {
        System.setProperty("stub.update.version", "9.0");
        // Granting both permissions up front skips the permission prompt, so the latest dialog is
        // the update AlertDialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With isForcedUpdate 1, accepting starts the download and closes the dialog while the
        // activity stays; putting it off below finishes the activity.
        prefs.edit().putString("isForcedUpdate", "1").commit();
        MainActivity main = start();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("download start", ShadowToast.getTextOfLatestToast());
        assertFalse(main.updateDialog.isShowing());
        assertFalse(main.isFinishing());

        com.umeng.update.c_2.d(true);
        update = (AlertDialog) ShadowDialog.getLatestDialog();
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
