/*
 * Drives the login screens under Robolectric, the phone-entry LoginActivity and the password
 * screen NextLoginActivity, against a Backend started afresh for every test. Each test builds a
 * screen through setup, types into it and clicks. Server replies arrive asynchronously, so after a
 * click that reaches the server the test polls with waitFor on a started intent, a toast or a
 * finishing screen. Checks the screens make within the click are asserted at once. Login state is
 * read back from the "userInfo" preferences and from the static MainActivity.loginSuccess, which
 * setUp clears because statics outlive a test.
 */
package com.evvotro.xzqb.login;

import static com.evvotro.xzqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.more.CreateGesturePasswordActivity;
import com.evvotro.xzqb.more.UpdatePassword1;
import com.evvotro.xzqb.more.UpdatePassword2;
import com.evvotro.xzqb.register.NextRegisterActivity;
import com.evvotro.xzqb.util.PasswordEncoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * Eleven digits, so it passes the phone-length check; tests that need it as an account seed it
     * with seedUser first.
     */
    static final String PHONE = "13800001111";

    Backend backend;
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Static, so a login in an earlier test would already have set it and the first test's
        // assertTrue would prove nothing.
        MainActivity.loginSuccess = false;
    }

    /** A user as registration leaves it on the server; a card when realName is given. */
    @SuppressWarnings("unchecked")
    static JSONObject seedUser(Backend backend, String phone, String password, String realName) throws Exception {
        // Left empty unless realName is given; the forgot-password test relies on this to switch
        // which reset screen opens.
        JSONArray cards = new JSONArray();
        if (realName != null) cards.put(new JSONObject().put("cardcode", "6222000011112222").put("bank", "示例银行"));
        // Stored in PasswordEncoder form, the same form the reset tests compare against after a
        // change; userId 20001 is what later assertions expect.
        JSONObject user = new JSONObject().put("phone", phone).put("password", PasswordEncoder.encode(password))
                .put("userId", "20001").put("username", phone).put("registerTime", "2020-01-01 10:00:00")
                .put("realName", realName == null ? "" : realName).put("idCardNo", realName == null ? "" : "110101199001011234")
                .put("userBankList", cards);
        ((Map<String, JSONObject>) backend.state.get("users")).put(phone, user);
        // The very object placed in the server's users map, so a caller that keeps it sees the
        // server's later writes, such as a changed password.
        return user;
    }

    /**
     * Removes the intent from Robolectric's queue, so successive calls return successive
     * activities; waits use peekNextStartedActivity to leave it queued for this call.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Login is asynchronous, so the caller gets the screen back to wait on; refusals made before
     * any request show their toast before this returns.
     */
    NextLoginActivity typePassword(Intent intent, String password) {
        NextLoginActivity screen = Robolectric.buildActivity(NextLoginActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.btn_login).performClick();
        return screen;
    }

    /** As LoginHandler builds it (what 4). */
    static Intent passwordIntent(String phone) {
        // Opens the password screen directly with the extras a phone check would pass, for tests
        // that only need the second step.
        return new Intent(RuntimeEnvironment.getApplication(), NextLoginActivity.class).putExtra("phoneNo", phone)
                .putExtra("UnlockGesturePasswordActivity", false).putExtra("isFromMainActivity", false);
    }

    @Test
    public void aKnownPhoneGoesOnToThePasswordAndTheLoginIsStored() throws Exception {
        // the data file's user, with the password README names
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        login.phoneEdit.setText("13800000000");
        login.findViewById(R.id.btn_next_step).performClick();
        // The phone check is a server call, so wait until some activity has started; peek leaves
        // it for nextStarted.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        assertEquals(NextLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000000", next.getStringExtra("phoneNo"));

        final NextLoginActivity screen = typePassword(next, "test1234");
        // A successful login closes both the password screen and the phone-entry screen that led
        // to it.
        waitFor(() -> screen.isFinishing() && login.isFinishing());
        assertEquals("10001", prefs.getString("userId", ""));
        assertFalse(prefs.getString("sessionId", "").isEmpty());
        // Read through the screen's getStringFormSP, the reading side of the putString2SP writer
        // used in the change-phone test.
        assertEquals("13800000000", screen.getStringFormSP(prefs, "phone"));
        assertEquals("10001", prefs.getString("lastLoginUserid", ""));
        assertTrue(MainActivity.loginSuccess);
        // no gesture password yet: the create screen opens
        assertEquals(CreateGesturePasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Default true, so a pass proves the login wrote false rather than leaving the key absent.
        assertFalse(prefs.getBoolean("gesturepassword", true));
    }

    @Test
    public void theReturningUserWithAGestureKeepsIt() throws Exception {
        seedUser(backend, PHONE, "abc123", null);
        // Same userId as seedUser plus a stored pattern, so this login is the same user coming
        // back.
        prefs.edit().putString("drawKey", "0124").putString("lastLoginUserid", "20001").commit();
        final NextLoginActivity screen = typePassword(passwordIntent(PHONE), "abc123");
        waitFor(screen::isFinishing);
        assertTrue(prefs.getBoolean("gesturepassword", false));
        assertNull(nextStarted());
    }

    @Test
    public void phoneEntryRulesAnUnknownPhoneGoesToRegistrationThenACaptchaIsAsked() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup();
        LoginActivity login = controller.get();
        login.findViewById(R.id.btn_next_step).performClick();
        assertEquals("请输入您的手机号", toast());
        login.phoneEdit.setText("1380000111");
        login.findViewById(R.id.btn_next_step).performClick();
        assertEquals("请输入11位手机号码", toast());
        // Both refusals happen on the device; nothing reached the server.
        assertTrue(backend.calls.isEmpty());

        login.phoneEdit.setText("13900002222");
        login.findViewById(R.id.btn_next_step).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        assertEquals(NextRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900002222", next.getStringExtra("phoneNo"));

        // back from registration: a captcha row, checked on the phone before any call
        controller.pause().stop().restart().resume();
        // Coming back through restart shows a captcha row whose four-character token the activity
        // holds.
        assertEquals(View.VISIBLE, login.verifyLayout.getVisibility());
        assertEquals(4, login.verifyCodeToken.length());
        // Snapshot of the call count, so the wrong captcha can be shown to send nothing.
        int calls = backend.calls.size();
        // Same length as the token, so only the content is wrong.
        login.verifyCodeEdit.setText("!!!!");
        login.findViewById(R.id.btn_next_step).performClick();
        assertEquals("请输入正确的验证码", toast());
        assertEquals(calls, backend.calls.size());
        // The token read from the activity is the one right answer, and the check then goes on as
        // before.
        login.verifyCodeEdit.setText(login.verifyCodeToken);
        login.findViewById(R.id.btn_next_step).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(NextRegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aFailedCheckTellsTheUserAndStaysOnThePhoneEntry() throws Exception {
        // With this route the phone check fails, so the screen takes its network-error branch.
        backend.route("/Cxf_lender_app/user/checkUserPhone", req -> null); // the server answers 404
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        login.phoneEdit.setText(PHONE);
        login.findViewById(R.id.btn_next_step).performClick();
        waitFor(() -> "网络异常，请稍后重试".equals(toast()));
        assertNull(nextStarted());
    }

    @Test
    public void passwordChecksAndAWrongPasswordIsRefused() throws Exception {
        seedUser(backend, PHONE, "abc123", null);
        final NextLoginActivity screen = typePassword(passwordIntent(PHONE), "");
        assertEquals("请输入密码", toast());
        ((EditText) screen.findViewById(R.id.et_password)).setText("abc12");
        screen.findViewById(R.id.btn_login).performClick();
        // Five characters, under the six-character minimum; like the empty case it sends no
        // request.
        assertEquals("密码长度必须大于6位或者小于16位", toast());
        assertTrue(backend.calls.isEmpty());

        ((EditText) screen.findViewById(R.id.et_password)).setText("abc124");
        // Six characters passes the length rule, so this attempt goes to the server, which refuses
        // it.
        screen.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "密码错误".equals(toast()));
        assertFalse(screen.isFinishing());
        assertEquals("", prefs.getString("userId", ""));
    }

    @Test
    public void forgotPasswordOpensTheResetScreenThatFitsTheAccount() throws Exception {
        seedUser(backend, PHONE, "abc123", null);
        NextLoginActivity screen = Robolectric.buildActivity(NextLoginActivity.class, passwordIntent(PHONE)).setup().get();
        // Which reset screen opens depends on the server's copy of the user, asked for on each
        // tap.
        screen.findViewById(R.id.btn_forget_password).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        assertEquals(UpdatePassword2.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("phone"));
        assertEquals("20001", next.getStringExtra("userid"));

        // Replaces the same phone's entry, now with a real name and a card, before tapping again
        // on the same screen.
        seedUser(backend, PHONE, "abc123", "张三");
        screen.findViewById(R.id.btn_forget_password).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next = nextStarted();
        // With a real name the identity step comes first, given the name and ID number to match.
        assertEquals(UpdatePassword1.class.getName(), next.getComponent().getClassName());
        assertEquals("张三", next.getStringExtra("name"));
        assertEquals("110101199001011234", next.getStringExtra("personId"));
    }

    @Test
    public void changePhoneReopensThePhoneEntryEmpty() throws Exception {
        NextLoginActivity screen = Robolectric.buildActivity(NextLoginActivity.class, passwordIntent(PHONE)).setup().get();
        SharedPreferences.Editor editor = prefs.edit();
        screen.putString2SP(editor, "phone", PHONE);
        editor.commit();
        LoginActivity plain = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        // A LoginActivity opened with an empty intent fills the phone field from the stored value.
        assertEquals(PHONE, plain.phoneEdit.getNonSeparatorText());

        screen.findViewById(R.id.btn_change_phone).performClick();
        assertTrue(screen.isFinishing());
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Built with the started intent, the field stays empty even though the phone is still
        // stored.
        assertEquals("", login.phoneEdit.getText().toString());
    }
}
