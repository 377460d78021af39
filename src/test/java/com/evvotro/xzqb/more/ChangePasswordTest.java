/*
 * Tests changing the login password from PersonalDetails. With a card and real name the path goes
 * through an identity step (UpdatePassword1) before the code-and-password step (UpdatePassword2);
 * without them it goes straight to the second. seedUser puts the account on the server with a
 * known old password, loggedIn puts the matching user into preferences, and sentCode reads the
 * code the server recorded so the test can type it. The first test ends by showing the old
 * password no longer logs in; the second checks each local refusal and that none reaches the
 * change request.
 */
package com.evvotro.xzqb.more;

import static com.evvotro.xzqb.more.MoreTestSupport.PHONE;
import static com.evvotro.xzqb.more.MoreTestSupport.loggedIn;
import static com.evvotro.xzqb.more.MoreTestSupport.nextStarted;
import static com.evvotro.xzqb.more.MoreTestSupport.prefs;
import static com.evvotro.xzqb.more.MoreTestSupport.started;
import static com.evvotro.xzqb.more.MoreTestSupport.toast;
import static com.evvotro.xzqb.more.MoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.login.NextLoginActivity;
import com.evvotro.xzqb.util.PasswordEncoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    /** The registered user on the stand-in, with one card when withCard. */
    @SuppressWarnings("unchecked")
    JSONObject seedUser(boolean withCard) throws Exception {
        // Unlike LoginFlowTest.seedUser, this account always has a real name and ID number; only
        // the card depends on withCard.
        JSONArray cards = new JSONArray();
        if (withCard) cards.put(new JSONObject().put("cardcode", "6222000011112222").put("bank", "示例银行"));
        JSONObject user = new JSONObject().put("phone", PHONE).put("password", PasswordEncoder.encode("oldpass1"))
                .put("userId", "20001").put("username", PHONE).put("registerTime", "2020-01-01 10:00:00")
                .put("realName", "张三").put("idCardNo", "110101199001011234").put("userBankList", cards);
        ((Map<String, JSONObject>) backend.state.get("users")).put(PHONE, user);
        return user;
    }

    static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @SuppressWarnings("unchecked")
    String sentCode() {
        return ((Map<String, String>) backend.state.get("codes")).get(PHONE);
    }

    /** PersonalDetails' "修改登录密码" row, as the user taps it, up to the next screen. */
    Intent openPasswordChange() throws Exception {
        PersonalDetails details = Robolectric.buildActivity(PersonalDetails.class).setup().get();
        // Tapping the row asks the server first, so wait for the next screen to start.
        details.findViewById(R.id.my_password_updata_lly).performClick();
        waitFor(() -> org.robolectric.Shadows.shadowOf(details).peekNextStartedActivity() != null);
        return nextStarted();
    }

    @Test
    public void threeStepsChangeThePasswordAndTheOldOneIsRefused() throws Exception {
        JSONObject user = seedUser(true);
        loggedIn("张三", 1);
        Intent step1 = openPasswordChange();
        // With a card and real name the identity step comes first.
        assertEquals(UpdatePassword1.class.getName(), started(step1));
        UpdatePassword1 identity = Robolectric.buildActivity(UpdatePassword1.class, step1).setup().get();
        assertEquals("修改密码", ((TextView) identity.findViewById(R.id.tv_title_text)).getText().toString());
        // Right ID number, wrong name: refused within the click, without waiting.
        type(identity, R.id.my_true_name_edit, "李四");
        type(identity, R.id.my_idcard_number_edit, "110101199001011234");
        identity.findViewById(R.id.update_password_next).performClick();
        assertEquals("很遗憾，姓名或身份证号不匹配", toast());
        type(identity, R.id.my_true_name_edit, "张三");
        identity.findViewById(R.id.update_password_next).performClick();
        // With the matching name the next step starts at once.
        Intent step2 = nextStarted();
        assertEquals(UpdatePassword2.class.getName(), started(step2));

        final UpdatePassword2 reset = Robolectric.buildActivity(UpdatePassword2.class, step2).setup().get();
        // The phone is shown masked in the field.
        assertEquals("138 **** 1111", ((EditText) reset.findViewById(R.id.updata_password_phone)).getText().toString());
        reset.findViewById(R.id.update_password_data).performClick();
        // The code request is asynchronous; verifyCode is set once the reply arrives.
        waitFor(() -> reset.verifyCode != null);
        // The screen keeps the same code the server recorded.
        assertEquals(sentCode(), reset.verifyCode);
        type(reset, R.id.update_password_verify_code, sentCode());
        type(reset, R.id.update_password_newpassword, "newpass1");
        type(reset, R.id.update_password_newpassword_verify, "newpass1");
        reset.findViewById(R.id.update_password_bt_ok).performClick();
        // After the change the screen also calls login, then finishes; wait for both.
        waitFor(() -> reset.isFinishing() && backend.calls.contains("/Cxf_wallet_app/user/login"));
        assertEquals("恭喜您，密码修改成功", toast());
        assertEquals(PasswordEncoder.encode("newpass1"), user.getString("password"));
        // Wait for a new session to replace the earlier value, so the next login attempt starts
        // after that write.
        waitFor(() -> !"s-1".equals(prefs().getString("sessionId", "")));

        // the old password no longer logs in
        Intent login = new Intent().putExtra("phoneNo", PHONE).putExtra("UnlockGesturePasswordActivity", false);
        // Opens the password screen as phone entry would, then types the old password.
        NextLoginActivity old = Robolectric.buildActivity(NextLoginActivity.class, login).setup().get();
        type(old, R.id.et_password, "oldpass1");
        old.findViewById(R.id.btn_login).performClick();
        // The server now refuses the old password and the screen stays open.
        waitFor(() -> "密码错误".equals(toast()));
        assertFalse(old.isFinishing());
    }

    @Test
    public void withoutACardTheCodeAndBothPasswordsAreChecked() throws Exception {
        seedUser(false);
        loggedIn(null, 0);
        Intent step2 = openPasswordChange();
        // Without card and real name the path skips to the code step.
        assertEquals(UpdatePassword2.class.getName(), started(step2));
        final UpdatePassword2 reset = Robolectric.buildActivity(UpdatePassword2.class, step2).setup().get();
        // Confirming before any code was requested is refused at once.
        reset.findViewById(R.id.update_password_bt_ok).performClick();
        assertEquals("请输入验证码", toast());
        reset.findViewById(R.id.update_password_data).performClick();
        waitFor(() -> reset.verifyCode != null);
        // A code surely different from the sent one.
        String wrong = sentCode().equals("000000") ? "111111" : "000000";
        type(reset, R.id.update_password_verify_code, wrong);
        type(reset, R.id.update_password_newpassword, "newpass1");
        type(reset, R.id.update_password_newpassword_verify, "newpass1");
        reset.findViewById(R.id.update_password_bt_ok).performClick();
        // Refused against the code the screen received, with no wait.
        assertEquals("验证码错误", toast());
        type(reset, R.id.update_password_verify_code, sentCode());
        // Four characters, below the six the message asks for.
        type(reset, R.id.update_password_newpassword, "new1");
        type(reset, R.id.update_password_newpassword_verify, "new1");
        reset.findViewById(R.id.update_password_bt_ok).performClick();
        assertEquals("请输入6-16位密码，可由数字、字母、符号组成", toast());
        // Right code and length, but the two entries differ.
        type(reset, R.id.update_password_newpassword_verify, "newpass2");
        type(reset, R.id.update_password_newpassword, "newpass1");
        reset.findViewById(R.id.update_password_bt_ok).performClick();
        assertEquals("两次密码不匹配，请检查后重新输入", toast());
        // None of the refusals sent the change request.
        assertFalse(backend.calls.contains("/Cxf_wallet_app/user/ChangePassword"));
    }
}
