/*
 * Robolectric tests, each run against a freshly started stub backend and the app's "userInfo"
 * preferences. The first test broadcasts screen-off and screen-on and checks which activity, if
 * any, is started, with the gesturepassword preference off and then on. The second test calls the
 * background re-login three times, with the default user-info answer, an error code and a failed
 * request. It reads each outcome through a LoginCallback that writes into a shared one-slot array.
 */
package com.evvotro.xzqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.evvotro.xzqb.account.BackstageLoginManager;
import com.evvotro.xzqb.account.LoginCallback;
import com.evvotro.xzqb.more.UnlockGesturePasswordActivity;
import com.evvotro.xzqb.util.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stub.backend.Backend;

/** What every screen rests on: the screen-off lock and the background re-login. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    Backend backend;
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // A new stub backend per test, so routes changed in one test do not carry over to the
        // next.
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        TestSupport.waitWhileTimePasses(condition);
    }

    @Test
    public void screenOffLocksWithGestureWhenItIsOn() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling the main looper delivers the broadcast before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // commit writes synchronously, so the receiver sees the flag at the next broadcast.
        prefs.edit().putBoolean("gesturepassword", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(UnlockGesturePasswordActivity.class.getName(), lock.getComponent().getClassName());
        // The lock screen gets the isFromMainActivity extra and FLAG_ACTIVITY_NEW_TASK, since it
        // is started from a broadcast rather than an activity.
        assertTrue(lock.getBooleanExtra("isFromMainActivity", false));
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        // Screen-on starts nothing, even with the gesture lock turned on.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backgroundReLoginStoresTheUserOrReportsTheFailure() throws Exception {
        prefs.edit().putString("userId", "10001").putString("sessionId", "session-10001").commit();
        // A one-element array lets the anonymous callback record a result the test method can
        // read.
        final String[] result = new String[1];
        LoginCallback callback = new LoginCallback() {
            @Override
            public void onSuccess() {
                result[0] = "ok";
            }

            @Override
            public void onFailure(String message, String code) {
                result[0] = message + "|" + code;
            }
        };
        BackstageLoginManager.getInstance(app).requestUserInfoWithCallback(UserPrefs.getInstance(app).getUserInfoMap(), callback);
        // waitFor lets time pass until the callback has run, since the request completes
        // asynchronously.
        waitFor(() -> result[0] != null);
        assertEquals("ok", result[0]);
        // The user data from the default stub answer is written to the preferences on success.
        assertEquals("13800000000", UserPrefs.getInstance(app).getString("username"));
        assertEquals("0", prefs.getString("headImage", ""));

        result[0] = null;
        // Replaces the answer with an error code and message, which the callback receives as
        // message|code.
        backend.route("/Cxf_xzlc_app/center/getUserInfo", req -> new org.json.JSONObject().put("data",
                new org.json.JSONObject().put("code", "-0001").put("message", "登录已过期")));
        BackstageLoginManager.getInstance(app).requestUserInfoWithCallback(UserPrefs.getInstance(app).getUserInfoMap(), callback);
        waitFor(() -> result[0] != null);
        assertEquals("登录已过期|-0001", result[0]);

        result[0] = null;
        // A route returning null makes the request fail; the callback then gets the network
        // message with a null code, which concatenates as "null".
        backend.route("/Cxf_xzlc_app/center/getUserInfo", req -> null);
        BackstageLoginManager.getInstance(app).requestUserInfoWithCallback(UserPrefs.getInstance(app).getUserInfoMap(), callback);
        waitFor(() -> result[0] != null);
        assertEquals("当前网络不稳定，请稍后再试|null", result[0]);
    }
}
