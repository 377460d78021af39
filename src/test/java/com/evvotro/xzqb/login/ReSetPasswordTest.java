/*
 * Tests the reset screen opened with a phone extra. It asks the server to send a code and keeps
 * the expected one in expectedCode, then checks the typed code and the two new passwords before
 * changing the password and logging in. setUp seeds the account and waits for that code, so each
 * test starts with one sent. sentCode reads the same code from the server's codes map, keyed by
 * phone.
 */
package com.evvotro.xzqb.login;

import static com.evvotro.xzqb.TestSupport.waitFor;
import static com.evvotro.xzqb.login.LoginFlowTest.seedUser;
import static com.evvotro.xzqb.login.LoginFlowTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.util.PasswordEncoder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ReSetPasswordTest {
    static final String PHONE = LoginFlowTest.PHONE;

    Backend backend;
    SharedPreferences prefs;
    JSONObject user;
    ActivityController<ReSetPassword> controller;
    ReSetPassword screen;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        user = seedUser(backend, PHONE, "abc123", null);
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        prefs.edit().putString("userId", "20001").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReSetPassword.class).putExtra("phone", PHONE);
        controller = Robolectric.buildActivity(ReSetPassword.class, intent).setup();
        screen = controller.get();
        // The code request is asynchronous; without this wait a test could type before
        // expectedCode is set.
        waitFor(() -> !screen.expectedCode.isEmpty());
    }

    @SuppressWarnings("unchecked")
    String sentCode() {
        return ((Map<String, String>) backend.state.get("codes")).get(PHONE);
    }

    void commit(String code, String password, String again) throws Exception {
        ((EditText) screen.findViewById(R.id.et_verify_code)).setText(code);
        ((EditText) screen.findViewById(R.id.et_new_pwd)).setText(password);
        ((EditText) screen.findViewById(R.id.et_renew_pwd)).setText(again);
        Thread.sleep(1100); // the commit button ignores a second tap within a second
        screen.findViewById(R.id.btn_commit).performClick();
    }

    @Test
    public void theCodeSetsANewPasswordThatThenLogsIn() throws Exception {
        // The screen holds the same code the server recorded for the phone.
        assertEquals(sentCode(), screen.expectedCode);
        commit(sentCode(), "newpw88", "newpw88");
        // Success changes the password on the server and then logs in, which stores a sessionId.
        waitFor(() -> screen.isFinishing() && !prefs.getString("sessionId", "").isEmpty());
        assertEquals("恭喜你,修改成功", toast());
        assertEquals(PasswordEncoder.encode("newpw88"), user.getString("password"));
        assertEquals(PHONE, screen.getStringFormSP(prefs, "phone"));
    }

    @Test
    public void theCodeReadInAnotherAppStillWorksOnComingBack() throws Exception {
        String code = sentCode();
        // Leaving for another app and coming back must keep the first code valid.
        controller.pause().stop().restart().resume();
        commit(code, "newpw88", "newpw88");
        waitFor(() -> screen.isFinishing());
        // Exactly one code request: resuming the screen does not send a fresh code.
        assertEquals(1, backend.calls.stream().filter(p -> p.endsWith("/findPwCode")).count());
    }

    @Test
    public void aWrongCodeOrUnequalPasswordsChangeNothing() throws Exception {
        // Picks a code surely different from the sent one: 111111 when the sent code happens to be
        // 000000.
        commit("000000".equals(sentCode()) ? "111111" : "000000", "newpw88", "newpw88");
        assertEquals("验证码不正确", toast());
        commit(sentCode(), "newpw88", "newpw89");
        assertEquals("两次密码不匹配", toast());
        // Equal passwords containing a space, refused by their own rule.
        commit(sentCode(), "new 88", "new 88");
        assertEquals("密码不能包含空格", toast());
        assertFalse(screen.isFinishing());
        // After three refusals the server still holds the original password.
        assertEquals(PasswordEncoder.encode("abc123"), user.getString("password"));
    }
}
