package com.evvotro.xzqb.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvotro.xzqb.bean.PayOrder;

import org.junit.Test;

public class UtilRulesTest {

    @Test
    public void moneyShowsTwoRoundedDecimalsWithoutTrailingZeros() {
        // CurrentInvestmentAdapter shows the rate instead when yesterday's interest formats to "0"
        assertEquals("0", MoneyFormatter.formatMoney("0.00"));
        assertEquals("12.5", MoneyFormatter.format("12.50"));
        assertEquals("100", MoneyFormatter.format("100.00"));
        assertEquals("1234.57", MoneyFormatter.format("1234.567"));
        assertEquals("0.01", MoneyFormatter.format("0.005"));
        assertEquals("-", MoneyFormatter.format("-"));
        assertTrue(MoneyFormatter.isWholeNumber("12.00"));
        assertFalse(MoneyFormatter.isWholeNumber("12.5"));
        assertFalse(MoneyFormatter.isWholeNumber("abc"));
    }

    @Test
    public void payOrderIsSignedWithTheMd5OfItsSortedFieldsAndTheKey() {
        PayOrder order = new PayOrder();
        order.setNo_order("N1");
        order.setBusi_partner("101001");
        order.setId_no("");
        order.setSign("old");
        assertEquals("busi_partner=101001&no_order=N1", DialogUtil.toSignContent(order));
        // MD5("abc")
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Signer.getInstance().sign("ab", "c"));
    }

    @Test
    public void passwordsGoOutAsTheirSha256() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                PasswordEncoder.encode("abc"));
    }

    @Test
    public void aSecondTapWithinTheIntervalIsIgnored() throws Exception {
        Thread.sleep(NetworkUtil.CLICK_INTERVAL + 50);
        assertFalse(NetworkUtil.isFastDoubleClick());
        // the pay button right after another tap is dropped
        assertTrue(NetworkUtil.isFastDoubleClick());
        Thread.sleep(NetworkUtil.CLICK_INTERVAL + 50);
        assertFalse(NetworkUtil.isFastDoubleClick());
    }
}
