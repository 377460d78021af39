/*
 * Static helpers shared by the "more" screen tests. loggedIn writes a user into the "userInfo"
 * shared preferences, and the others wrap Robolectric's main looper, the queue of started
 * activities and the latest toast. waitForCall also waits on the Backend's list of recorded calls.
 */
package com.evvotro.xzqb.more;

import com.evvotro.xzqb.TestSupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.evvotro.xzqb.util.CryptoUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stub.backend.Backend;

/** Shared steps of the "more" screen tests: a logged-in user, waiting for replies, what was started. */
final class MoreTestSupport {
    static final String PHONE = "13800001111";

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    /** What a login leaves in the prefs (phone, realName, idCardNo encrypted; one card when banks is 1). */
    static SharedPreferences loggedIn(String realName, int banks) {
        // userId and sessionId are stored in plain text, while the phone is encrypted with
        // CryptoUtil.DATA_KEY. The tests compare screen text against PHONE in its masked form.
        SharedPreferences.Editor e = prefs().edit().putString("userId", "20001").putString("sessionId", "s-1")
                .putString("phone", CryptoUtil.encrypt(PHONE, CryptoUtil.DATA_KEY)).putInt("banks", banks);
        if (realName != null) {
            e.putString("realName", CryptoUtil.encrypt(realName, CryptoUtil.DATA_KEY))
                    .putString("idCardNo", CryptoUtil.encrypt("110101199001011234", CryptoUtil.DATA_KEY));
        }
        // The suffix 0 indexes the first card, and the card is written only when banks is above
        // zero. With banks 0 the keys stay absent.
        if (banks > 0) e.putString("bankCardNumber0", "6222020000008888").putString("bankOfDeposit0", "示例银行");
        // commit writes synchronously, so an activity built right after this call already reads
        // these values.
        e.commit();
        return prefs();
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        TestSupport.waitFor(condition);
    }

    /** Waits until the stand-in has been called on the path (and the reply has been handled). */
    static void waitForCall(Backend backend, String path) throws Exception {
        waitFor(() -> backend.calls.contains(path));
        // After the call has been recorded, six rounds of idling the main looper and sleeping 50
        // ms (about 300 ms in all) give the reply time to be posted to the main thread and
        // handled.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted() {
        // Each call consumes one intent from Robolectric's queue of started activities and returns
        // null when the queue is empty. Asserts therefore see each start once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String started(Intent intent) {
        // Returns null for a null intent, so asserts on "nothing started" stay simple.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
