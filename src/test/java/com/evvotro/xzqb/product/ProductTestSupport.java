/*
 * Static helpers for the product tests: each is a thin wrapper over Robolectric or TestSupport,
 * and logIn writes the same "userInfo" preferences that prefs reads back.
 */
package com.evvotro.xzqb.product;

import com.evvotro.xzqb.TestSupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Shared steps of the product tests: a logged-in user, waiting for the stand-in, what was started. */
final class ProductTestSupport {

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    /** A logged-in user as the login stores it; isNewbie "1"/"0". */
    static void logIn(String isNewbie) {
        // commit writes synchronously, so the values are stored before the next activity is built
        // and reads them.
        prefs().edit().putString("userId", "10001").putString("sessionId", "s-10001").putString("isNewbie", isNewbie).commit();
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        TestSupport.waitFor(condition);
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
        // not in the layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent nextStarted() {
        // Each call removes one intent from the application's queue, so a second call returns the
        // following start, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String nextStartedClass() {
        Intent next = nextStarted();
        // Null when nothing was started; otherwise the intent must be explicit, since the class
        // name is read from its component.
        return next == null ? null : next.getComponent().getClassName();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
