/*
 * Covers RealNameVerifyActivity under Robolectric against a fresh Backend with a user logged in
 * without a real name. Each test goes through submit, which fills in the form and taps enter. The
 * tests then check the toast, the stored real name, the next screen or the result code, and
 * whether the Backend was called.
 */
package com.evvotro.xzqb.more;

import static com.evvotro.xzqb.more.MoreTestSupport.loggedIn;
import static com.evvotro.xzqb.more.MoreTestSupport.nextStarted;
import static com.evvotro.xzqb.more.MoreTestSupport.prefs;
import static com.evvotro.xzqb.more.MoreTestSupport.started;
import static com.evvotro.xzqb.more.MoreTestSupport.toast;
import static com.evvotro.xzqb.more.MoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.myassets.BindBankCardActivityNew;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class RealNameVerifyTest {
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        loggedIn(null, 0);
    }

    /**
     * Builds the screen with the given intent, enters the name and a fixed id number, and taps
     * enter. It returns at once without waiting for the reply.
     */
    static RealNameVerifyActivity submit(Intent intent, String name) {
        RealNameVerifyActivity screen = Robolectric.buildActivity(RealNameVerifyActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_username)).setText(name);
        ((EditText) screen.findViewById(R.id.et_idcard)).setText("110101199001011234");
        screen.findViewById(R.id.btn_enter).performClick();
        return screen;
    }

    @Test
    public void aVerifiedNameIsStoredAndCardBindingFollows() throws Exception {
        // With the default reply, the screen finishes, shows the success toast, stores the name
        // and starts BindBankCardActivityNew.
        final RealNameVerifyActivity screen = submit(new Intent(), "王五");
        waitFor(screen::isFinishing);
        assertEquals("恭喜你，实名认证成功", toast());
        assertEquals("王五", screen.getStringFormSP(prefs(), "realName"));
        assertEquals(BindBankCardActivityNew.class.getName(), started(nextStarted()));
    }

    @Test
    public void fromTheBuyScreenItReturnsResult88WithData() throws Exception {
        // With fromBuy set, the screen finishes with result code 88 and a non-null result intent.
        final RealNameVerifyActivity screen = submit(new Intent().putExtra("fromBuy", true), "王五");
        waitFor(screen::isFinishing);
        assertEquals(88, shadowOf(screen).getResultCode());
        assertNotNull(shadowOf(screen).getResultIntent());
    }

    @Test
    public void aNonChineseNameOrARefusalIsShownAndNothingStored() throws Exception {
        // A Latin name is rejected locally, so the Backend records no call.
        submit(new Intent(), "Wang Wu");
        assertEquals("请输入正确的中文名称", toast());
        assertTrue(backend.calls.isEmpty());

        // Code "0000" with result "2" shows the failure toast, and the screen stays open.
        backend.route("/Cxf_xzlc_app/center/realNameAuthentication", req -> new JSONObject().put("data",
                new JSONObject().put("code", "0000").put("result", "2")));
        final RealNameVerifyActivity failed = submit(new Intent(), "王五");
        waitFor(() -> "无认证结果，实名认证失败".equals(toast()));
        assertFalse(failed.isFinishing());

        // A code other than "0000" shows the reply's ret_msg, and realName stays unset.
        backend.route("/Cxf_xzlc_app/center/realNameAuthentication", req -> new JSONObject().put("data",
                new JSONObject().put("code", "1005").put("ret_msg", "身份证号码有误")));
        submit(new Intent(), "王五");
        waitFor(() -> "身份证号码有误".equals(toast()));
        assertEquals("", prefs().getString("realName", ""));
    }
}
