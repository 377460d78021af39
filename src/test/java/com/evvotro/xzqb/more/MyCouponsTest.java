/*
 * Drives the coupon screen and the screens it opens under Robolectric against a fresh Backend,
 * with a user logged in without a real name or card. The first test loads both tabs, follows a red
 * packet's use button to GiftLoans, opens the past and expired lists, reloads and opens the rule
 * dialog. The other two cover the logout on an expired session and entry from the ad page, where
 * no MainActivity has run.
 */
package com.evvotro.xzqb.more;

import static com.evvotro.xzqb.TestSupport.onBridgeThread;
import static com.evvotro.xzqb.more.MoreTestSupport.loggedIn;
import static com.evvotro.xzqb.more.MoreTestSupport.nextStarted;
import static com.evvotro.xzqb.more.MoreTestSupport.prefs;
import static com.evvotro.xzqb.more.MoreTestSupport.started;
import static com.evvotro.xzqb.more.MoreTestSupport.toast;
import static com.evvotro.xzqb.more.MoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.splash.SplashAdsActivity;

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

@RunWith(RobolectricTestRunner.class)
public class MyCouponsTest {
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        loggedIn(null, 0);
        // Clears the static tab host that an earlier test's MainActivity may have left behind. The
        // last test relies on there being no tab host when back is pressed.
        MainActivity.tabHost = null;
    }

    /**
     * The screen counts as loaded once the counters show 2 red packets and 1 piece of experience
     * gold, which matches the Backend's default reply.
     */
    static boolean loaded(MyCoupons screen) {
        return "2".equals(screen.redPacketNumberText.getText().toString())
                && "1".equals(screen.goldNumberText.getText().toString());
    }

    @Test
    public void bothTabsListTheCouponsAndThePastOnes() throws Exception {
        ActivityController<MyCoupons> controller = Robolectric.buildActivity(MyCoupons.class).setup();
        final MyCoupons screen = controller.get();
        waitFor(() -> loaded(screen));
        // The screen opens on pager page 1 with the red packet tab checked.
        assertEquals(1, screen.couponsViewPager.getCurrentItem());
        assertTrue(screen.redPacketRadioButton.isChecked());
        assertEquals(2, screen.redPacketAdapter.getCount());
        assertEquals(1, screen.goldAdapter.getCount());

        // a usable red packet lists the products it can be used on
        View row = screen.redPacketAdapter.getView(0, null, screen.redPacketListView);
        row.findViewById(R.id.tv_btn_use).performClick();
        Intent use = nextStarted();
        assertEquals(GiftLoans.class.getName(), started(use));
        final GiftLoans loans = Robolectric.buildActivity(GiftLoans.class, use).setup().get();
        waitFor(() -> ((ListView) loans.findViewById(R.id.lv_gift_loans)).getAdapter() != null);
        assertEquals(2, ((ListView) loans.findViewById(R.id.lv_gift_loans)).getAdapter().getCount());   // 60-120 days: 1001, 1003

        // J6: past experience gold joins the available one
        screen.goldFooterView.findViewById(R.id.gold_listview_button).performClick();
        assertEquals(2, screen.goldAdapter.getCount());
        assertEquals(View.GONE, screen.goldFooterView.getVisibility());

        // J7: expired red packets are appended
        screen.redPacketFooterView.findViewById(R.id.red_packet_listview_button).performClick();
        waitFor(() -> screen.redPacketAdapter.getCount() == 3);
        assertEquals(View.GONE, screen.redPacketFooterView.getVisibility());

        // coming back reloads without counting the gold tickets twice
        backend.calls.clear();
        controller.pause().stop().start().resume();
        waitFor(() -> backend.calls.contains("/Cxf_app/user/getGiftRes") && screen.goldAdapter.getCount() == 1
                && loaded(screen));
        assertEquals(1, screen.availableGoldTickets.size());
        assertEquals(1, screen.historyGoldTickets.size());

        // J8: the rule pop-up and its close button
        screen.findViewById(R.id.my_gold).performClick();
        assertEquals(0, screen.couponsViewPager.getCurrentItem());
        ((View) screen.goldListView.getParent()).findViewById(R.id.ll_experience_rule).performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        rules.findViewById(R.id.btn_close).performClick();
        assertFalse(rules.isShowing());

    }

    @Test
    public void anExpiredSessionLogsOutAndOpensLogin() throws Exception {
        // Code "-0001" marks an expired session. The gesture flag is set to true first so the test
        // can see it being cleared, together with userId, sessionId and the start of
        // LoginActivity.
        backend.route("/Cxf_app/user/getGiftRes", req -> new JSONObject().put("data",
                new JSONObject().put("code", "-0001").put("ret_msg", "登录超时，请重新登录")));
        prefs().edit().putBoolean("gesturepassword", true).commit();
        Robolectric.buildActivity(MyCoupons.class).setup();
        waitFor(() -> "登录超时，请重新登录".equals(toast()));
        assertEquals(LoginActivity.class.getName(), started(nextStarted()));
        assertEquals("", prefs().getString("userId", null));
        assertEquals("", prefs().getString("sessionId", null));
        assertFalse(prefs().getBoolean("gesturepassword", true));
    }

    @Test
    public void theAdPageOpensTheExperienceGoldAndBackClosesWithoutTheTabs() throws Exception {
        SplashAdsActivity ad = Robolectric.buildActivity(SplashAdsActivity.class,
                new Intent().putExtra("title", "活动").putExtra("web", "")).setup().get();
        // turnCouponExpMoney starts MyCoupons, which must open on page 0, the experience gold
        // page.
        ad.turnCouponExpMoney();
        Intent open = nextStarted();
        assertEquals(MyCoupons.class.getName(), started(open));
        MyCoupons screen = Robolectric.buildActivity(MyCoupons.class, open).setup().get();
        assertEquals(0, screen.couponsViewPager.getCurrentItem());
        // the same page's invite button offers the invitation to share
        onBridgeThread(() -> ad.inviteFriend());
        // The share popup is read as the application's latest popup window, after inviteFriend has
        // run through onBridgeThread.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("邀请好友获得奖励",
                ((TextView) share.getContentView().findViewById(R.id.tv_share_text)).getText().toString());
        share.getContentView().findViewById(R.id.btn_share_friends).performClick();
        // The share button starts a chooser that wraps a send intent. The intent's text carries
        // the invitation link, built with userId 20001 from loggedIn, and the popup is dismissed
        // afterwards.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("inviteForm.jsp?invitationNo=20001"));
        assertFalse(share.isShowing());

        // J10: no MainActivity ran, so there is no tab host to switch; back still closes the screen
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
