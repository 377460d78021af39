/*
 * Robolectric test of early redemption. The screen is started with the extras the redeem-day check
 * passes, and it must refuse to submit until the agreement box is ticked. It then asks for
 * confirmation, sends one redemption request and closes from the success dialog. The investments
 * list opened afterwards shows the order status as the Backend has updated it.
 */
package com.evvotro.xzqb.myassets;

import static com.evvotro.xzqb.myassets.MyAssetsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.evvotro.xzqb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;

/** J10 early redemption of an investment (started from the redeem-day check with these extras). */
@RunWith(RobolectricTestRunner.class)
public class RedemptionTest {
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        loginWithCard();
    }

    @Test
    public void confirmedRedemptionIsSubmittedOnce() throws Exception {
        // as the step-up order in progress (T203) starts it once its redeem day has come
        EarlyRedemption a = start(EarlyRedemption.class, new Intent().putExtra("orderId", "I203")
                .putExtra("tradeOrderId", "T203").putExtra("redemptionMoney", "1508").putExtra("waitDate", "145")
                .putExtra("dueInterest", "20"));
        assertEquals("145", text(a, R.id.wait_day));
        a.findViewById(R.id.redemption_submit).performClick();
        // Submitting without the agreement ticked only shows a toast; no dialog and no request
        // follow.
        assertEquals("请认真阅读《示例金融赎回协议》，并勾选同意", toast());
        ((CheckBox) a.findViewById(R.id.checkbox_user_agreement)).setChecked(true);
        a.findViewById(R.id.redemption_submit).performClick();
        assertEquals("您确定要赎回投资金额吗？", dialogText(R.id.tv_dialog_tips));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
        waitFor(() -> "赎回申请成功".equals(dialogText(R.id.tv_dialog_tips)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
        assertTrue(a.isFinishing());
        // Exactly one redemptionRequest call shows that neither the confirm tap nor the success
        // tap sends the request again.
        assertEquals(1, backend.calls.stream().filter(p -> p.endsWith("/user/redemptionRequest")).count());
        // my investments now show the order as being processed
        MyInvestmentActivity list = start(MyInvestmentActivity.class, new Intent());
        waitFor(() -> list.currentAdapter != null);
        // Row 2 of the current loans is the redeemed order, whose status is now 107.
        assertEquals("107", list.currentLoanData.get(2).status);
    }
}
