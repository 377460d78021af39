/*
 * Tests the fast-loan form LoanWayActivity, mostly reached as a user reaches it: home screen, the
 * loan entry on tab 0, then the Intent that entry started. The backend's bound-card reply decides
 * whether the form is prefilled and locked (applyType 2) or left blank and editable (applyType 1).
 * Tests override routes to force the other cases. Submission goes through applyFor1000, which
 * types the SMS code the backend stored for the phone, and the tests inspect the NotifyBook Intent
 * that follows. Without permissions, the form first shows a prompt dialog and requests them once
 * it is confirmed.
 */
package com.evvotro.xzqb.loan;

import static com.evvotro.xzqb.loan.LoanTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.register.ProtocalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import stub.backend.Backend;

/** The fast-loan form 贷款方式 (J1): its prefill, SMS code, pickers, links and the application. */
@RunWith(RobolectricTestRunner.class)
public class LoanWayTest {
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        loggedIn();
    }

    /** The form as the home tab's loan entry opens it for a logged-in user. */
    LoanWayActivity openFromHome() throws Exception {
        // Granted first so the form opens without its permission dialog.
        // missingPermissionsArePromptedThenRequested launches without them.
        grantPermissions();
        MainActivity main = launch(MainActivity.class, new Intent());
        // tabHost is static, so it is reached through the class. Idling lets the tab switch settle
        // before the entry is tapped.
        MainActivity.tabHost.setCurrentTab(0);
        LoanTestSupport.idle();
        main.findViewById(R.id.tv_loan).performClick();
        Intent intent = started(main);
        assertEquals(LoanWayActivity.class.getName(), intent.getComponent().getClassName());
        return launch(LoanWayActivity.class, intent);
    }

    @Test
    public void homeEntryOpensTheFormFilledAndLockedFromTheBoundCard() throws Exception {
        LoanWayActivity form = openFromHome();
        waitFor(() -> "张三".equals(text(form, R.id.my_name)));
        assertEquals("110101199001011234", text(form, R.id.my_idcard));
        assertEquals("13800000000", text(form, R.id.et_phone_number));
        assertEquals("示例银行", text(form, R.id.my_bank_name));
        assertFalse(form.findViewById(R.id.my_name).isEnabled());
        // Prefilled from the bound card gives applyType 2. Clearing it with 重新填写 drops it to 1.
        assertEquals(2, form.applyType);
        // 重新填写 clears and unlocks the form
        click(form, R.id.tv_edit_info);
        assertEquals("", text(form, R.id.my_name));
        assertTrue(form.findViewById(R.id.my_name).isEnabled());
        assertEquals(1, form.applyType);
    }

    @Test
    public void withoutABoundCardTheFormStaysOpenAndTheBankIsPicked() throws Exception {
        // A 0001 bank-info reply means no bound card.
        backend.route("/Cxf_lend_app/jsd/getBankInfo", req -> Backend.result("0001", "未绑卡"));
        LoanWayActivity form = openFromHome();
        // Waiting on both the call and applyType 1 ensures the reply was handled, not merely that
        // the form started blank.
        waitFor(() -> backend.calls.contains("/Cxf_lend_app/jsd/getBankInfo") && form.applyType == 1);
        assertTrue(form.findViewById(R.id.my_bank_name).isEnabled());
        assertEquals("", text(form, R.id.my_name));
        click(form, R.id.my_bank_name);
        ListView banks = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_calculator);
        // Position 1 of the bank popup is 建设银行.
        banks.performItemClick(null, 1, 1);
        assertEquals("建设银行", text(form, R.id.my_bank_name));
    }

    @Test
    public void missingPermissionsArePromptedThenRequested() throws Exception {
        // Launched directly with no permissions granted, so the prompt dialog appears on launch.
        LoanWayActivity form = launch(LoanWayActivity.class, new Intent());
        assertEquals("为保障用户资金安全，请开启相应权限！", dialogText(R.id.tv_dialog_tips));
        LoanTestSupport.dialogView(R.id.tv_dialog_sure).performClick();
        // Confirming the dialog requests exactly the four permissions, in this order.
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION),
                Arrays.asList(asked.requestedPermissions));
    }

    @Test
    public void applyingWithTheSmsCodeOpensTheNoticeWithTheLoanNumber() throws Exception {
        LoanWayActivity form = openFromHome();
        applyFor1000(backend, form);
        Intent notice = started(form);
        assertEquals(NotifyBook.class.getName(), notice.getComponent().getClassName());
        assertEquals("张三", notice.getStringExtra("name"));
        assertEquals("110101199001011234", notice.getStringExtra("idcard"));
        // mobileVerifyCode carries the loan number the backend returned, not the SMS code.
        assertEquals("XZ1000", notice.getStringExtra("mobileVerifyCode"));
        assertEquals("1000", notice.getStringExtra("amount"));
    }

    @Test
    public void theApplicationIsRefusedWithoutCodeAgreementOrTheRightCode() throws Exception {
        LoanWayActivity form = openFromHome();
        waitFor(() -> "张三".equals(text(form, R.id.my_name)));
        // The checks run in order: the code, then the agreement, then the server's code check.
        // queryApplCde is not called while either of the first two fails.
        click(form, R.id.btn_commit);
        assertEquals("请输入验证码", toast());
        type(form, R.id.et_verify_code, "123456");
        // iv_check starts ticked, so this click unticks it and the next one ticks it again.
        click(form, R.id.iv_check);
        click(form, R.id.btn_commit);
        assertEquals("您未同意《示例贷款服务协议》", toast());
        assertFalse(backend.calls.contains("/Cxf_lend_app/jsd/queryApplCde"));
        click(form, R.id.iv_check);
        click(form, R.id.btn_commit);
        // The server rejects 123456, and nothing is started.
        waitFor(() -> "验证码错误".equals(toast()));
        assertNull(started(form));
        // a phone number too short gets no code
        type(form, R.id.et_phone_number, "1380000");
        click(form, R.id.bt_send_msg);
        assertEquals("请输入正确的手机号码", toast());
    }

    @Test
    public void linksOpenTheTermsTheProgressAndTheContacts() throws Exception {
        LoanWayActivity form = openFromHome();
        click(form, R.id.tv_agreement);
        Intent terms = started(form);
        assertEquals(ProtocalActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("http://www.lendapp.example/pcstatic/daikuan.jsp", terms.getStringExtra("web"));
        // The title's right button opens the progress query.
        click(form, R.id.btn_title_right);
        assertEquals(ApplyProgressQueryActivity.class.getName(), started(form).getComponent().getClassName());
        click(form, R.id.btn_my_message);
        // Contacts are picked for a result with request code 0.
        Intent contacts = startedForResult(form, 0);
        assertEquals(ContactActivity.class.getName(), contacts.getComponent().getClassName());
        shadowOf(form).receiveResult(contacts, 8, new Intent().putExtra("phone", "138-0000 1111"));
        // The toast shows the returned phone with its dash and space stripped.
        assertEquals("phone:13800001111", toast());
    }
}
