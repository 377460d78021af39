/*
 * Drives the registration screens against a Backend started before each test. NextRegisterActivity
 * requests an SMS code on creation, then registers the phone with the typed code and password;
 * RegistrationVerificationCode collects the code and hands it on. sentCode and users read the
 * backend's state maps, so tests can type the code actually sent and check the stored account.
 * Replies arrive asynchronously, so waits poll with TestSupport.waitFor. ShadowToast keeps only
 * the latest toast, so each toast assertion directly follows the step that showed it.
 */
package com.evvotro.xzqb.register;

import static com.evvotro.xzqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.more.CreateGesturePasswordActivity;
import com.evvotro.xzqb.util.PasswordEncoder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class RegisterFlowTest {
    /**
     * Phone number for every request; the backend's code and user maps are keyed by it.
     */
    static final String PHONE = "13900002222";

    Backend backend;
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // The returned object exposes the state maps and the list of calls that the tests inspect.
        backend = Backend.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    static Intent nextStarted() {
        // Also used by ProtocalActivityTest; each call pops one queued intent, or returns null if
        // none is queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    String sentCode() {
        // The state holds untyped values, so the cast is unchecked; the result is null if no code
        // was sent to PHONE.
        return ((Map<String, String>) backend.state.get("codes")).get(PHONE);
    }

    @SuppressWarnings("unchecked")
    Map<String, JSONObject> users() {
        return (Map<String, JSONObject>) backend.state.get("users");
    }

    /** As LoginHandler builds it (what 3), once the code request the screen sends has been answered. */
    NextRegisterActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NextRegisterActivity.class).putExtra("phoneNo", PHONE);
        NextRegisterActivity screen = Robolectric.buildActivity(NextRegisterActivity.class, intent).setup().get();
        // extraValue being set marks that the code request was answered; the toast and countdown
        // asserted next depend on that reply.
        waitFor(() -> screen.extraValue != null);
        return screen;
    }

    void register(NextRegisterActivity screen, String code, String password) {
        ((EditText) screen.findViewById(R.id.et_verification_code)).setText(code);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        // A form that fails validation shows its toast at once on the click; a passing form goes
        // to the backend and needs a wait.
        screen.findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void theSmsCodeRegistersAnAccountThatThenLogsInWithItsPassword() throws Exception {
        final NextRegisterActivity screen = open();
        assertEquals("验证码已发出，请注意查收", ShadowToast.getTextOfLatestToast());
        Button again = (Button) screen.findViewById(R.id.bt_verify);
        // The label is a number of seconds, and the button stays unclickable while it counts.
        assertTrue(again.getText().toString().matches("\\d+秒"));
        assertFalse(again.isClickable());

        register(screen, sentCode(), "abc123");
        // Finishing marks success; the wait is needed because the register reply is asynchronous.
        waitFor(screen::isFinishing);
        assertEquals("恭喜你注册成功!", ShadowToast.getTextOfLatestToast());
        // Registration also logs the user in: the new userId and a sessionId are saved to
        // userInfo.
        assertEquals("10002", prefs.getString("userId", ""));
        assertFalse(prefs.getString("sessionId", "").isEmpty());
        assertEquals(PHONE, screen.getStringFormSP(prefs, "phone"));
        assertEquals(CreateGesturePasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
        // stored as the password screen sends it (LoginFlowTest logs in against this encoding)
        assertEquals(PasswordEncoder.encode("abc123"), users().get(PHONE).getString("password"));
    }

    @Test
    public void registrationChecksAndAWrongCodeIsRefused() throws Exception {
        NextRegisterActivity screen = open();
        // Three checks, each on its own: an empty code, then a 5-character password, then an
        // unticked agreement.
        register(screen, "", "abc123");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        register(screen, sentCode(), "abc12");
        assertEquals("您输入的密码小于6位，请输入6-16位密码", ShadowToast.getTextOfLatestToast());
        // The box starts ticked, so this click unticks it and the next register is refused for the
        // agreement; the second click ticks it again.
        screen.findViewById(R.id.iv_check).performClick();
        register(screen, sentCode(), "abc123");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请您阅读并同意协议"));
        screen.findViewById(R.id.iv_check).performClick();
        // Counted here so the wrong code can be shown to cost exactly one backend request.
        int calls = backend.calls.size();

        // Picks six digits that must differ from the sent code: "000000", or "111111" if "000000"
        // was the one sent.
        register(screen, "000000".equals(sentCode()) ? "111111" : "000000", "abc123");
        waitFor(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(calls + 1, backend.calls.size());
        assertFalse(screen.isFinishing());
        assertFalse(users().containsKey(PHONE));

        // Back asks first and leaves the screen open until the user gives up
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Down and up together make one back press; it only opens the dialog, and the dialog's ok
        // button finishes the screen.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(screen.isFinishing());
        ask.findViewById(R.id.btn_ok).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theCodeStepOpensRegistrationWithTheTypedCode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationVerificationCode.class).putExtra("phoneNo", PHONE);
        final RegistrationVerificationCode screen = Robolectric.buildActivity(RegistrationVerificationCode.class, intent).setup().get();
        // This screen also requests a code on creation and keeps the reply in sentCode, which must
        // equal what the backend stored for PHONE.
        waitFor(() -> screen.sentCode != null);
        assertEquals(sentCode(), screen.sentCode);
        // after the countdown a new SMS code is not announced as a call; a voice code is
        Button verify = (Button) screen.findViewById(R.id.bt_verify);
        // Idling 61 seconds lets the first countdown end, so the button can be clicked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Cleared so that the null check below sees only what the resend showed.
        ShadowToast.reset();
        verify.performClick();
        // A label ending in the seconds suffix means the countdown restarted, which marks the
        // resend as answered.
        waitFor(() -> verify.getText().toString().endsWith("秒"));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // Runs out the second countdown before the voice code is asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        screen.findViewById(R.id.ll_voice_verife).performClick();
        waitFor(() -> "语音验证码会通过电话告知，请您注意接听".equals(ShadowToast.getTextOfLatestToast()));
        EditText code = (EditText) screen.findViewById(R.id.et_verification_code);
        code.setText("12345");
        screen.findViewById(R.id.btn_sure).performClick();
        // The five-character code is refused with a toast and nothing is started; the sent code
        // then passes.
        assertEquals("验证码最大长度为6位！", ShadowToast.getTextOfLatestToast());
        code.setText(screen.sentCode);
        screen.findViewById(R.id.btn_sure).performClick();
        // The start happens on the click itself, so no wait is needed; phone and code go on as
        // extras.
        Intent next = nextStarted();
        assertEquals(NextRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("phoneNo"));
        assertEquals(screen.sentCode, next.getStringExtra("mobileVerifyCode"));
    }
}
