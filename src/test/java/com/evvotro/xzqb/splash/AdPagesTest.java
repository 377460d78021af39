/*
 * Tests two screens. SplashAdsActivity shows the URL and title from its intent in a WebView and
 * exposes bridge methods. SecondAdvsActivity counts down and then opens the home screen. Started
 * intents are read per activity with shadowOf(page), and the countdown is driven by idling the
 * main looper for set durations.
 */
package com.evvotro.xzqb.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.more.MyCoupons;
import com.evvotro.xzqb.product.AliveDetialFragmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The splash ad's web page with its JS bridge, and the second ad screen. */
@RunWith(RobolectricTestRunner.class)
public class AdPagesTest {

    SplashAdsActivity openAd() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashAdsActivity.class)
                .putExtra("web", "http://www.wallet.example/ad.html").putExtra("title", "新春活动");
        // No backend is started in these tests; the page gets its content only from the two
        // extras.
        return Robolectric.buildActivity(SplashAdsActivity.class, intent).setup().get();
    }

    static String started(SplashAdsActivity page) {
        // Pops the activity's next started intent, and throws NullPointerException if none was
        // queued.
        return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void adPageShowsTitleAndBackGoesHome() {
        SplashAdsActivity page = openAd();
        assertEquals("新春活动", ((TextView) page.findViewById(R.id.tv_title_text)).getText().toString());
        assertEquals("http://www.wallet.example/ad.html", shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
        // The left title button opens MainActivity and finishes, rather than just closing the
        // page.
        page.findViewById(R.id.btn_title_left).performClick();
        assertEquals(MainActivity.class.getName(), started(page));
        assertTrue(page.isFinishing());
    }

    @Test
    public void bridgeActionsOpenTheirScreens() {
        SplashAdsActivity page = openAd();
        page.regularLoanTwo();
        assertEquals(MainActivity.class.getName(), started(page));
        // regularLoanTwo signals the home screen through a static flag, which is reset here so
        // later tests start with it false.
        assertTrue(MainActivity.toRegularLoan);
        MainActivity.toRegularLoan = false;

        // No userId is saved yet, so the coupon action opens login instead.
        page.turnCouponRedBag();
        assertEquals(LoginActivity.class.getName(), started(page));

        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("userId", "10001").commit();
        // With a userId saved, the coupon action opens MyCoupons and sets its static flag, which
        // is reset just below.
        page.turnCouponExpMoney();
        assertEquals(MyCoupons.class.getName(), started(page));
        assertTrue(MyCoupons.resetPagerOnStart);
        MyCoupons.resetPagerOnStart = false;

        page.turnLoanDetail("1", "88");
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(AliveDetialFragmActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("88", detail.getStringExtra("loanId"));
        // The detail intent carries the second argument as loanId, with fromBuy true.
        assertTrue(detail.getBooleanExtra("fromBuy", false));
    }

    @Test
    public void serviceNumberOpensTheDialer() {
        SplashAdsActivity page = openAd();
        WebView webView = (WebView) page.findViewById(R.id.wv);
        // True means the app handles tel: itself and the WebView does not load it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:400-555-0100"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-555-0100", dial.getDataString());
    }

    @Test
    public void secondAdCountsDownThenGoesHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondAdvsActivity.class);
        SecondAdvsActivity ad = Robolectric.buildActivity(SecondAdvsActivity.class, intent).setup().get();
        // At 1.1 seconds one tick has passed, and the label shows the skip text, a tab and 2; 2
        // more seconds run the count out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("跳过\t2", ((TextView) ad.findViewById(R.id.btn_next)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.isFinishing());

        // skipping opens the home screen once; the countdown does not open it again
        SecondAdvsActivity skipped = Robolectric.buildActivity(SecondAdvsActivity.class, intent).setup().get();
        // Skip opens home at once; idling 3 more seconds must queue nothing else, so the countdown
        // does not open home a second time.
        skipped.findViewById(R.id.btn_next).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(skipped).getNextStartedActivity());
    }
}
