/*
 * Robolectric tests of the recharge screen: it loads the card's single and daily limits, hands an
 * order to PaySdk, binds a card on its first paid recharge, asks for missing permissions, and
 * keeps the amount field within its rules as the user types and on submit. setUp starts a Backend,
 * stores a logged-in user with one card and grants the permissions in PERMISSIONS. tearDown sets
 * PaySdk back to answering unpaid, because that setting outlives a test. Each submit comes after
 * pauseBetweenTaps, because the screen ignores a tap within a second of the last one.
 */
package com.evvotro.xzqb.myassets;

import static com.evvotro.xzqb.myassets.MyAssetsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.register.ProtocalActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;
import stub.pay.PaySdk;

/** J1 recharge by quick pay, J1a the pay result, and the amount rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    /**
     * These are the permissions the recharge flow checks before it saves an order; granting all
     * three in setUp lets each test reach the order step unless it denies one.
     */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        loginWithCard();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    @After
    public void tearDown() {
        PaySdk.setAnswerPaid(false);
    }

    @Test
    public void unpaidRechargeShowsThePayFailure() throws Exception {
        ReChargeActivity a = start(ReChargeActivity.class, new Intent());
        waitFor(() -> "50000".equals(text(a, R.id.tv_single_amount)));
        assertEquals("200000", text(a, R.id.tv_day_amount));
        // Only the last four digits of the stored card number are shown.
        assertEquals("8888", text(a, R.id.tv_bank_number));
        ((EditText) a.findViewById(R.id.et_recharge_count)).setText("200");
        pauseBetweenTaps();
        a.findViewById(R.id.btn_next).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // PaySdk answers unpaid by default, so the screen shows the failure dialog with the SDK's
        // status code, even though the order was saved and handed over.
        assertEquals("支付未完成，交易状态码:9999",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(backend.calls.contains("/Cxf_xzlc_app/user/getSaveOrder"));
        assertTrue(PaySdk.orders.get(PaySdk.orders.size() - 1).contains("\"money_order\":\"200\""));
        // An unpaid order leaves the stored balance at its starting 5000.
        assertEquals(5000.0, ((JSONObject) backend.state.get("user")).getDouble("balance"), 0.001);
    }

    @Test
    public void firstPaidRechargeBindsTheCard() throws Exception {
        PaySdk.setAnswerPaid(true);
        // These extras carry a card entered on the bind screen, so the limits shown and the card
        // bound are those of that card and not of card 0.
        ReChargeActivity a = start(ReChargeActivity.class, new Intent().putExtra("fromPreBindCard", true)
                .putExtra("preBankCardNumber", "6225001111222233").putExtra("preBankName", "样例商业银行")
                .putExtra("phone", "13900000000"));
        // the limits of the card just typed, known by its leading digits
        waitFor(() -> "20000".equals(text(a, R.id.tv_single_amount)));
        ((EditText) a.findViewById(R.id.et_recharge_count)).setText("100");
        pauseBetweenTaps();
        a.findViewById(R.id.btn_next).performClick();
        // listed after the card the user had bound before
        waitFor(() -> "6225001111222233".equals(prefs().getString("bankCardNumber1", "")));
        assertEquals("样例商业银行", prefs().getString("bankOfDeposit1", ""));
        assertEquals("恭喜你充值成功", dialogText(R.id.tv_dialog_tips));
        // the provider's notice credited the user (the data file's, no login was made here)
        JSONObject user = (JSONObject) backend.state.get("user");
        // The starting balance of 5000 plus the 100 paid gives 5100.
        assertEquals(5100.0, user.getDouble("balance"), 0.001);
        assertEquals("成功", user.getJSONArray("recharges").getJSONObject(0).getString("status"));
    }

    @Test
    public void deniedPermissionsAreAskedForAndNoOrderIsSaved() throws Exception {
        // Denying a single permission is enough to make the screen stop and explain before it
        // asks.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        ReChargeActivity a = start(ReChargeActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.et_recharge_count)).setText("300");
        pauseBetweenTaps();
        a.findViewById(R.id.btn_next).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
        // Confirming the explanation dialog requests the permissions, and the order endpoint is
        // never reached.
        assertNotNull(shadowOf(a).getLastRequestedPermission());
        assertTrue(!backend.calls.contains("/Cxf_xzlc_app/user/getSaveOrder"));
    }

    @Test
    public void amountRules() throws Exception {
        ReChargeActivity a = start(ReChargeActivity.class, new Intent());
        EditText amount = (EditText) a.findViewById(R.id.et_recharge_count);
        amount.setText("12.345");
        // The field truncates to two decimals instead of rounding, so 12.345 keeps 12.34.
        assertEquals("12.34", amount.getText().toString());
        amount.setText("2000000");
        // An amount above 1000000 is cut back to 1000000.
        assertEquals("1000000", amount.getText().toString());
        amount.setText("05");
        // A leading zero followed by another digit leaves only 0.
        assertEquals("0", amount.getText().toString());
        amount.setText("99.99");
        pauseBetweenTaps();
        a.findViewById(R.id.btn_next).performClick();
        // 99.99 is accepted by the field but fails the 100 minimum that is checked on submit.
        assertEquals("充值金额需大于等于100元", toast());
        amount.setText("");
        pauseBetweenTaps();
        a.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入充值金额", toast());
        assertTrue(!backend.calls.contains("/Cxf_xzlc_app/user/getSaveOrder"));
    }

    /** J19: one tap on the agreement and on the insurance slogan opens each page. */
    @Test
    public void infoPagesOpenOnOneTap() throws Exception {
        prefs().edit().putString("bottomSlogan", "阳光保险承保").commit();
        ReChargeActivity a = start(ReChargeActivity.class, new Intent());
        a.findViewById(R.id.tv_agreement).performClick();
        Intent agreement = nextStarted();
        assertEquals(ProtocalActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("http://www.paydemo.example/pcstatic/v2.0/xieyi/chongzhi.html", agreement.getStringExtra("web"));
        // Without this pause the second tap would fall inside the one-second window and open
        // nothing.
        pauseBetweenTaps();
        a.findViewById(R.id.tv_ensurence).performClick();
        assertEquals("http://www.paydemo.example/pcstatic/v2.0/newy.html", nextStarted().getStringExtra("web"));
    }
}
