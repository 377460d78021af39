/*
 * Launches SplashActivity as the launcher does and checks where it leads: GuideActivity on a first
 * run, MainActivity on later runs, and SplashAdsActivity when the start banner returns an ad and
 * its image is tapped. The splash moves on through its own threads and timer, so the waits here go
 * through TestSupport.waitWhileTimePasses. Results are read from the "userInfo" preferences the
 * splash writes and from the backend's list of calls. The system properties stub.lowest.version
 * and stub.oss.dir change the backend's version reply and the upload directory for single tests,
 * and they are cleared afterwards.
 */
package com.evvotro.xzqb.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.TestSupport;
import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.util.DateFormatter;
import com.evvotro.xzqb.util.EventTracker;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import stub.backend.Backend;

/** The start: splash, first-run guide or ad, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {

    Backend backend;
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        // Has the same name as RegisterFlowTest's helper but calls waitWhileTimePasses, because
        // the splash only moves on as its timer runs.
        TestSupport.waitWhileTimePasses(condition);
    }

    static Intent waitForStarted() throws Exception {
        // A one-element array lets the lambda keep the intent it popped; a second
        // getNextStartedActivity call would return the next intent or null.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    static SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** A later run: this version already seen. */
    void seenThisVersion() {
        // "1" is the value a first run saves (asserted in firstRunShowsGuideThenHome), so with it
        // saved the launch counts as a later run.
        prefs.edit().putString("lastVersionCode", "1").commit();
    }

    @Test
    public void firstRunShowsGuideThenHome() throws Exception {
        SplashActivity splash = launch();
        Intent guideIntent = waitForStarted();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("1", prefs.getString("lastVersionCode", ""));
        waitFor(() -> !prefs.getBoolean("is_first", true));   // the thread commits it after starting the guide

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.iv_bottom_iv).getVisibility());
        // Item 3 is the fourth page; the looper is idled 2 seconds so its start and close views
        // are shown before they are checked.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_start).getVisibility());
        TextView close = (TextView) guide.findViewById(R.id.tv_close4);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterRunOfLoggedInUserLightsRedBagsThenHome() throws Exception {
        seenThisVersion();
        // userId and sessionId make this a logged-in run, which is what sends the red bag request.
        prefs.edit().putString("userId", "10001").putString("sessionId", "session-10001").commit();
        SplashActivity splash = launch();
        Intent main = waitForStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        waitFor(splash::isFinishing);   // the timer's thread finishes it just after starting home
        // the start requests run beside the splash timer: the red bags, the force-update flag and the bottom slogan
        waitFor(() -> "2".equals(prefs.getString("redBagNum", "")) && "0".equals(prefs.getString("isForcedUpdate", ""))
                && "您的资金安全由阳光保险全程保障".equals(prefs.getString("bottomSlogan", "")));
        // when the backend serves 1.1 and up, this app (1.0) is told to update
        System.setProperty("stub.lowest.version", "1.1");
        try {
            // A second launch with the property set overwrites isForcedUpdate with "1"; the
            // finally clears the property even if the wait fails.
            launch();
            waitFor(() -> "1".equals(prefs.getString("isForcedUpdate", "")));
        } finally {
            System.clearProperty("stub.lowest.version");
        }
    }

    @Test
    public void loggedOutRunAsksNoRedBags() throws Exception {
        seenThisVersion();
        launch();
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        // calls records request paths; without a userId the red bag path must not appear.
        assertFalse(backend.calls.contains("/Cxf_wallet_app/user/getLoginGift"));
    }

    @Test
    public void adImageShowsSkipAndTapOpensAdPage() throws Exception {
        seenThisVersion();
        // the ad picture comes from its own web server
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A real 4x4 PNG, so the downloaded picture can be decoded.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 takes a free port, which is read back below to build the URL.
        HttpServer images = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        images.createContext("/ad.png", ex -> {
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        images.start();
        String imageUrl = "http://localhost:" + images.getAddress().getPort() + "/ad.png";
        JSONObject ad = new JSONObject().put("imageURL", imageUrl).put("adURL", "http://www.wallet.example/ad.html")
                .put("content", "新春活动");
        // Replaces the banner route for this test: one ad whose image points at the local server,
        // with code "0000", nested inside two data objects.
        backend.route("/Cxf_wallet_app/user/getStarBanner", req -> new JSONObject().put("data",
                new JSONObject().put("code", "0000").put("data", new JSONArray().put(ad))));
        SplashActivity splash = launch();
        // The skip button turning visible marks that the ad is shown.
        waitFor(() -> splash.skipButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, splash.adLogoLayout.getVisibility());
        splash.adImage.performClick();
        Intent adPage = waitForStarted();
        assertEquals(SplashAdsActivity.class.getName(), adPage.getComponent().getClassName());
        assertEquals("http://www.wallet.example/ad.html", adPage.getStringExtra("web"));
        assertEquals("新春活动", adPage.getStringExtra("title"));
        // Tapping the image passes adURL as "web" and content as "title", and finishes the splash.
        assertTrue(splash.isFinishing());
        images.stop(0);
    }

    @Test
    public void skipGoesHomeAtOnce() throws Exception {
        seenThisVersion();
        SplashActivity splash = launch();
        splash.skipButton.performClick();
        // The skip click starts MainActivity at once, so this is checked without waiting.
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void behaviourLogIsUploadedAndDeleted() throws Exception {
        seenThisVersion();
        // nanoTime makes the directory unique, so files from earlier runs cannot satisfy the
        // check.
        File oss = new File(System.getProperty("java.io.tmpdir"), "oss-test-" + System.nanoTime());
        System.setProperty("stub.oss.dir", oss.getPath());
        prefs.edit().putString("userId", "10001").putString("sessionId", "session-10001").commit();
        // Tracking writes the log file under EventTracker's base directory before the launch that
        // uploads it.
        EventTracker.track("首页", true);
        File log = new File(EventTracker.getBaseDir(), "log");
        assertTrue(log.exists());
        launch();
        // The expected object path: the bucket, userevent/android, today's date from
        // DateFormatter, then the userId followed by userMarks.txt.
        File stored = new File(oss, "placeholder-bucket/userevent/android/"
                + DateFormatter.formatDate(System.currentTimeMillis()) + "/10001userMarks.txt");
        // Both must hold: the uploaded copy exists and the local log has been deleted.
        waitFor(() -> stored.exists() && !log.exists());
        assertTrue(new String(java.nio.file.Files.readAllBytes(stored.toPath()), "UTF-8").contains("首页"));
        System.clearProperty("stub.oss.dir");
    }
}
