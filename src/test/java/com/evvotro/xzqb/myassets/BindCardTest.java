/*
 * Covers bank card binding and the bank picker under Robolectric, with the Backend started and a
 * user logged in through MyAssetsTestSupport. The binding screen is filled through fill. The tests
 * then check the code countdown, the recharge intent, the fromBuy result and the order of the
 * input checks. The last test picks a bank from ChooseBankActivity and reads back the returned
 * name.
 */
package com.evvotro.xzqb.myassets;

import static com.evvotro.xzqb.myassets.MyAssetsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.evvotro.xzqb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

/** J2 bind a bank card, J3 pick its bank. */
@RunWith(RobolectricTestRunner.class)
public class BindCardTest {

    @Before
    public void setUp() throws Exception {
        // The returned Backend is not kept, so these tests use its default routes only.
        Backend.start();
        loginWithCard();
    }

    /**
     * Sets the card number, the bank name and the phone number. The bank name is typed straight
     * into et_bank_name rather than picked.
     */
    static void fill(Activity a, String card, String bank, String phone) {
        ((EditText) a.findViewById(R.id.et_bank_card)).setText(card);
        ((EditText) a.findViewById(R.id.et_bank_name)).setText(bank);
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
    }

    @Test
    public void codeIsSentThenNextOpensTheFirstRecharge() throws Exception {
        BindBankCardActivityNew a = start(BindBankCardActivityNew.class, new Intent());
        fill(a, "6225001111222233", "样例商业银行", "13900000000");
        a.findViewById(R.id.bt_verify).performClick();
        // Once the code has been sent, the verify button shows a countdown ending in "秒". The test
        // waits for that text before tapping next.
        waitFor(() -> ((Button) a.findViewById(R.id.bt_verify)).getText().toString().endsWith("秒"));
        // Next starts ReChargeActivity with fromPreBindCard set and carries the card number and
        // phone as extras.
        a.findViewById(R.id.btn_next).performClick();
        Intent next = nextStarted();
        assertEquals(ReChargeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromPreBindCard", false));
        assertEquals("6225001111222233", next.getStringExtra("preBankCardNumber"));
        assertEquals("13900000000", next.getStringExtra("phone"));
    }

    @Test
    public void fromBuyReturnsTheCardButBackReturnsNothing() {
        BindBankCardActivityNew a = start(BindBankCardActivityNew.class, new Intent().putExtra("fromBuy", true));
        fill(a, "6225001111222233", "样例商业银行", "13900000000");
        // With fromBuy set, next returns result code 99 and the card number to the caller instead
        // of starting a recharge. No code is sent first in this test.
        a.findViewById(R.id.btn_next).performClick();
        assertEquals(99, shadowOf(a).getResultCode());
        assertEquals("6225001111222233", shadowOf(a).getResultIntent().getStringExtra("preBankCardNumber"));

        BindBankCardActivityNew back = start(BindBankCardActivityNew.class, new Intent().putExtra("fromBuy", true));
        // Back with fromBuy returns RESULT_CANCELED and no data.
        back.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        assertNull(shadowOf(back).getResultIntent());
    }

    @Test
    public void inputChecks() {
        BindBankCardActivityNew a = start(BindBankCardActivityNew.class, new Intent());
        // The checks run in a fixed order: an empty card, then an empty bank, then a 10-digit
        // phone, then the card "123". Each shows its own toast, and no activity is started.
        a.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入您的银行卡号", toast());
        fill(a, "6225001111222233", "", "");
        a.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择开户行", toast());
        fill(a, "6225001111222233", "样例商业银行", "1390000000");
        a.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入11位手机号码", toast());
        fill(a, "123", "样例商业银行", "13900000000");
        a.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入正确的银行卡号", toast());
        assertNull(nextStarted());
        // Tapping the bank field opens ChooseBankActivity.
        a.findViewById(R.id.et_bank_name).performClick();
        assertEquals(ChooseBankActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void pickingABankReturnsItsName() throws Exception {
        ChooseBankActivity a = start(ChooseBankActivity.class, new Intent());
        ListView extra = (ListView) a.findViewById(R.id.no_supportbank);
        // The test waits for the second bank list to load its one entry, and the supported list
        // then holds two.
        waitFor(() -> extra.getAdapter() != null && extra.getAdapter().getCount() == 1);
        ListView supported = (ListView) a.findViewById(R.id.lv_supportbank);
        assertEquals(2, supported.getAdapter().getCount());
        // Tapping supported bank 1 finishes the picker with result code 0 and the bank's name in
        // the bankName extra.
        shadowOf(supported).performItemClick(1);
        assertEquals(0, shadowOf(a).getResultCode());
        assertEquals("样例商业银行", shadowOf(a).getResultIntent().getStringExtra("bankName"));
        assertTrue(a.isFinishing());
    }
}
