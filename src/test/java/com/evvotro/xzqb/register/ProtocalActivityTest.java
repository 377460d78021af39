/*
 * Tests the agreement viewer ProtocalActivity and its copies OlsProtocalActivity and
 * DebtProtocalActivity. Each test builds a viewer, checks the URL its WebView loaded and the
 * object registered under the JavaScript name "uti", then calls bridge methods or the
 * WebViewClient directly. After each call it pops the intent that call queued with
 * RegisterFlowTest.nextStarted. openAgreement reaches the viewer the way a user does: it clicks
 * the agreement link on NextRegisterActivity and rebuilds the activity from the intent that click
 * queued.
 */
package com.evvotro.xzqb.register;

import static com.evvotro.xzqb.TestSupport.assertInviteShareShows;
import static com.evvotro.xzqb.TestSupport.onBridgeThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ProtocalActivityTest {
    /**
     * The expected URL, both when the register screen's link opens it and when it is passed to the
     * copies in the "web" extra.
     */
    static final String AGREEMENT = "http://www.xingchen.example/pcstatic/v2.0/xieyi/zhuce.html";

    /** The agreement link of the registration screen opens the page viewer through loadProtocalUI. */
    ProtocalActivity openAgreement() throws Exception {
        // Started first because building NextRegisterActivity sends a code request (see
        // RegisterFlowTest.open).
        Backend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NextRegisterActivity.class).putExtra("phoneNo", "13900002222");
        NextRegisterActivity register = Robolectric.buildActivity(NextRegisterActivity.class, intent).setup().get();
        register.findViewById(R.id.tv_agreement).performClick();
        Intent next = RegisterFlowTest.nextStarted();
        assertEquals(ProtocalActivity.class.getName(), next.getComponent().getClassName());
        // Built from the queued intent itself, so the viewer sees exactly the extras the register
        // screen set.
        return Robolectric.buildActivity(ProtocalActivity.class, next).setup().get();
    }

    @Test
    public void theAgreementPageLoadsAndItsBridgeOpensRegistration() throws Exception {
        ProtocalActivity page = openAgreement();
        ShadowWebView web = shadowOf(page.webView);
        assertEquals(AGREEMENT, web.getLastLoadedUrl());
        assertFalse(((TextView) page.findViewById(R.id.tv_title_text)).getText().toString().isEmpty());
        // assertSame shows that the activity itself is the bridge object, so calling its methods
        // below is what the page's script reaches.
        assertSame(page, web.getJavascriptInterface("uti"));

        // Each bridge call queues one start, and the starts are popped in this same order.
        page.registTask();
        assertEquals(NextRegisterActivity.class.getName(), RegisterFlowTest.nextStarted().getComponent().getClassName());
        page.turnLoanDetail("1", "2001");
        Intent detail = RegisterFlowTest.nextStarted();
        assertEquals("2001", detail.getStringExtra("loanId"));
        assertTrue(detail.getBooleanExtra("fromBuy", false));
        // No userId is saved in this test, so the no-argument invite opens login and finishes the
        // page.
        page.inviteFriend();
        assertEquals(LoginActivity.class.getName(), RegisterFlowTest.nextStarted().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void inAppLinksAreSwallowedAndPhoneLinksDial() throws Exception {
        ProtocalActivity page = openAgreement();
        WebView view = page.webView;
        WebViewClient client = shadowOf(view).getWebViewClient();
        // True means the client handles the URL itself and the WebView does not navigate: the two
        // in-app paths and tel: are handled this way, while the agreement URL returns false and
        // loads normally.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://www.lender.example/registTask"));
        assertTrue(client.shouldOverrideUrlLoading(view, "http://www.lender.example/app_ios_detail?loanType=1"));
        assertFalse(client.shouldOverrideUrlLoading(view, AGREEMENT));
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:4005550100"));
        // ProtocalActivity dials with ACTION_VIEW; DebtProtocalActivity below uses ACTION_DIAL.
        Intent dial = RegisterFlowTest.nextStarted();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4005550100", dial.getDataString());
    }

    /** The two copies nothing in the app starts: the same extras, the same bridge name. */
    @Test
    public void theViewerCopiesLoadTheirPageAndBridge() throws Exception {
        // The intent has no component; it carries only the two extras each copy reads.
        Intent intent = new Intent().putExtra("web", AGREEMENT).putExtra("title", "注册协议");
        OlsProtocalActivity ols = Robolectric.buildActivity(OlsProtocalActivity.class, intent).setup().get();
        WebView olsView = (WebView) ols.findViewById(R.id.wv);
        assertEquals(AGREEMENT, shadowOf(olsView).getLastLoadedUrl());
        assertSame(ols, shadowOf(olsView).getJavascriptInterface("uti"));
        ols.registTask();
        assertEquals(NextRegisterActivity.class.getName(), RegisterFlowTest.nextStarted().getComponent().getClassName());
        ols.turnLoanDetail("1", "2001");
        assertTrue(RegisterFlowTest.nextStarted().getBooleanExtra("fromBuy", false));

        DebtProtocalActivity debt = Robolectric.buildActivity(DebtProtocalActivity.class, intent).setup().get();
        WebView debtView = (WebView) debt.findViewById(R.id.wv);
        assertEquals(AGREEMENT, shadowOf(debtView).getLastLoadedUrl());
        assertEquals("注册协议", ((TextView) debt.findViewById(R.id.tv_title_text)).getText().toString());
        assertTrue(shadowOf(debtView).getWebViewClient().shouldOverrideUrlLoading(debtView, "tel:400-555-0100"));
        assertEquals(Intent.ACTION_DIAL, RegisterFlowTest.nextStarted().getAction());
        // The debt copy names its detail bridge openProductDetail instead of turnLoanDetail, but
        // the started intent carries the same fromBuy flag.
        debt.openProductDetail("1", "2001");
        assertTrue(RegisterFlowTest.nextStarted().getBooleanExtra("fromBuy", false));
    }

    /** A logged-in user's invite button on each viewer's page offers the share, called from the page's thread. */
    @Test
    public void theInviteBridgeOffersTheShareToALoggedInUser() throws Exception {
        // A saved userId makes each invite bridge offer the share rather than open login.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                .edit().putString("userId", "20001").commit();
        ProtocalActivity page = openAgreement();
        // Each viewer has its own invite signature (an int argument, none, an index), and each is
        // run through onBridgeThread.
        onBridgeThread(() -> page.inviteFriend(1));
        assertInviteShareShows();
        Intent intent = new Intent().putExtra("web", AGREEMENT).putExtra("title", "注册协议");
        OlsProtocalActivity ols = Robolectric.buildActivity(OlsProtocalActivity.class, intent).setup().get();
        onBridgeThread(() -> ols.inviteFriend());
        assertInviteShareShows();
        DebtProtocalActivity debt = Robolectric.buildActivity(DebtProtocalActivity.class, intent).setup().get();
        onBridgeThread(() -> debt.inviteFriendsIndexed(0));
        assertInviteShareShows();
    }
}
