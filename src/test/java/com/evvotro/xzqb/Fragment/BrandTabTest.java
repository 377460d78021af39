/*
 * Tests the brand tab of the main screen under Robolectric, with a stub backend started before
 * each test. Each test opens tab index 3 through openBrand, which keeps the tab's root view, its
 * WebView and the object registered on that WebView as the JavaScript interface "uti". The test
 * then drives either the WebViewClient callbacks or the interface methods directly, and checks the
 * views or the intents the app started. The same page actions send a logged-out user to login, so
 * tests that need a user call loggedIn before opening the tab.
 */
package com.evvotro.xzqb.Fragment;

import static com.evvotro.xzqb.Fragment.TabsTestSupport.loggedIn;
import static com.evvotro.xzqb.Fragment.TabsTestSupport.nextIntent;
import static com.evvotro.xzqb.Fragment.TabsTestSupport.nextStarted;
import static com.evvotro.xzqb.Fragment.TabsTestSupport.openTab;
import static com.evvotro.xzqb.TestSupport.assertInviteShareShows;
import static com.evvotro.xzqb.TestSupport.onBridgeThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.more.MyCoupons;
import com.evvotro.xzqb.myassets.InviteFriendsActivity;
import com.evvotro.xzqb.product.AliveBaoDetailFragmActivity;
import com.evvotro.xzqb.product.AliveDetialFragmActivity;
import com.evvotro.xzqb.product.TerminalFragmActivity;
import com.evvotro.xzqb.register.NextRegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Backend;

/** The 发现 tab: the brand page in a WebView and the actions its script calls through "uti". */
@RunWith(RobolectricTestRunner.class)
public class BrandTabTest {
    /**
     * Set by openBrand, and all three refer to the tab opened in the current test.
     */
    View root;
    WebView web;
    /**
     * The JavaScript bridge object is the tab's fragment itself, as the cast shows, and tests call
     * its methods directly instead of through page script.
     */
    ListFragmentTwo uti;

    @Before
    public void setUp() throws Exception {
        // The returned backend is not kept because this class asserts only on views and intents.
        Backend.start();
    }

    void openBrand() throws Exception {
        // Tab index 3 is the brand tab, and getView needs the fragment's view to exist once
        // openTab returns.
        root = openTab(3).getView();
        web = (WebView) root.findViewById(R.id.wv);
        uti = (ListFragmentTwo) shadowOf(web).getJavascriptInterface("uti");
    }

    @Test
    public void brandPageLoadsAndLinksAreHandledInTheApp() throws Exception {
        openBrand();
        // With a network present, the tab loads the brand page at once, shows the content layout
        // and hides the no-network layout rl_finding.
        assertEquals("http://www.portal.example/pcstatic/v2.0/brand.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_finding_show).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rl_finding).getVisibility());

        // Robolectric's WebView runs no pages, so onPageFinished is called by hand, and the URL
        // passed is what decides the back button's state.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, "http://www.portal.example/pcstatic/v2.0/brand.html");
        TextView back = (TextView) root.findViewById(R.id.btn_title_left);
        // On the brand page the back button is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, back.getVisibility());
        // Any other page, here the safety page, makes the back button visible.
        client.onPageFinished(web, "http://www.portal.example/pcstatic/v2.0/safety.html");
        assertEquals(View.VISIBLE, back.getVisibility());
        // Pressing back restores the 品牌 title and hides the button again.
        back.performClick();
        assertEquals("品牌", ((TextView) root.findViewById(R.id.tv_title_text)).getText().toString());
        assertEquals(View.INVISIBLE, back.getVisibility());

        // The registration task link is consumed (true) but starts nothing here, because no user
        // has been set in this test.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://www.portal.example/registTask"));
        assertEquals(null, nextStarted());
        // A tel: link is handled in the app as an ACTION_VIEW intent that carries the same URI,
        // instead of being loaded by the WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4001234567"));
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
        // Ordinary page links return false, which leaves the WebView to load them itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://www.portal.example/pcstatic/v2.0/discover1.html"));
    }

    @Test
    public void withoutNetworkTheNoNetworkNoticeShows() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting a null active NetworkInfo makes the connectivity check see no network, and it
        // must happen before openBrand because the layout is chosen when the tab opens.
        shadowOf(cm).setActiveNetworkInfo(null);
        openBrand();
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_finding).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_finding_show).getVisibility());
    }

    @Test
    public void pageActionsNeedingAUserAskToLogInFirst() throws Exception {
        openBrand();
        // Without a user, each of these three actions starts LoginActivity instead of its own
        // screen.
        uti.inviteFriend();
        assertEquals(LoginActivity.class.getName(), nextStarted());
        uti.turnCouponRedBag();
        assertEquals(LoginActivity.class.getName(), nextStarted());
        uti.turnInviteFriends();
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void pageActionsOpenTheirScreens() throws Exception {
        // The user is set up before the tab opens.
        loggedIn();
        openBrand();
        // Unlike the other actions, inviteFriend runs through onBridgeThread and is checked by
        // assertInviteShareShows rather than by a started activity.
        onBridgeThread(() -> uti.inviteFriend());
        assertInviteShareShows();

        uti.registTask();
        assertEquals(NextRegisterActivity.class.getName(), nextStarted());
        // OneYuanInvestment passes its argument on as the loanId extra.
        uti.OneYuanInvestment("301");
        assertEquals("301", nextIntent().getStringExtra("loanId"));
        // regularLoanTwo and turnAliveBao both return to MainActivity and choose the tab through
        // static flags, which outlive the test and are reset on the last line.
        uti.regularLoanTwo();
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(MainActivity.showLoanTab);
        uti.turnAliveBao();
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(MainActivity.showAliveBaoTab);
        uti.turnCouponRedBag();
        assertEquals(MyCoupons.class.getName(), nextStarted());
        // Both coupon actions open MyCoupons, and only the experience-money one is checked to set
        // resetPagerOnStart.
        uti.turnCouponExpMoney();
        assertEquals(MyCoupons.class.getName(), nextStarted());
        assertTrue(MyCoupons.resetPagerOnStart);
        uti.turnInviteFriends();
        assertEquals(InviteFriendsActivity.class.getName(), nextStarted());

        // turnLoanDetail picks the screen from its first argument. "1" opens
        // AliveDetialFragmActivity and "0" opens TerminalFragmActivity, both with loanId and
        // fromBuy true. "2" opens AliveBaoDetailFragmActivity even with an empty id, and an empty
        // type starts nothing.
        uti.turnLoanDetail("1", "201");
        Intent up = nextIntent();
        assertEquals(AliveDetialFragmActivity.class.getName(), up.getComponent().getClassName());
        assertEquals("201", up.getStringExtra("loanId"));
        assertTrue(up.getBooleanExtra("fromBuy", false));
        uti.turnLoanDetail("0", "301");
        Intent regular = nextIntent();
        assertEquals(TerminalFragmActivity.class.getName(), regular.getComponent().getClassName());
        assertTrue(regular.getBooleanExtra("fromBuy", false));
        uti.turnLoanDetail("2", "");
        assertEquals(AliveBaoDetailFragmActivity.class.getName(), nextStarted());
        uti.turnLoanDetail("", "301");
        assertEquals(null, nextStarted());
        // Clears the static flags set above so that later tests in the same JVM start from false.
        MainActivity.showLoanTab = MainActivity.showAliveBaoTab = MyCoupons.resetPagerOnStart = false;
    }
}
