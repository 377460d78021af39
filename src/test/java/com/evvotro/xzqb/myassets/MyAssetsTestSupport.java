package com.evvotro.xzqb.myassets;

import com.evvotro.xzqb.TestSupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.evvotro.xzqb.util.CryptoUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Shared steps of the my-assets tests: a logged-in user with a card, waiting, what is shown. */
final class MyAssetsTestSupport {
    static final String CARD = "6222020000008888";

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    /** As login and the user-info refresh leave the prefs: ids, encrypted identity, card 0. */
    static void loginWithCard() {
        prefs().edit().putString("userId", "10001").putString("sessionId", "session-10001")
                .putString("realName", CryptoUtil.encrypt("张三", CryptoUtil.DATA_KEY))
                .putString("idCardNo", CryptoUtil.encrypt("110101199001011234", CryptoUtil.DATA_KEY))
                .putString("phone", CryptoUtil.encrypt("13800000000", CryptoUtil.DATA_KEY))
                .putInt("banks", 1).putString("bankCardNumber0", CARD).putString("bankOfDeposit0", "示例银行")
                .putString("need_branch_info", "1").commit();
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        TestSupport.waitFor(condition);
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls));
        return c.setup().get();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of a view in the latest custom dialog, or "" when there is none. */
    static String dialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d == null ? null : d.findViewById(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** isFastDoubleClick ignores a tap less than a second after the last one. */
    static void pauseBetweenTaps() throws Exception {
        Thread.sleep(1050);
    }
}
