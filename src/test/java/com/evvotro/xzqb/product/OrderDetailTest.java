/*
 * Robolectric tests that drive the order-detail screens against a stub backend: fixed-term, demand
 * and step-up holdings, demand withdrawal, the demand trade records and the transaction detail.
 * setUp starts the backend and logs in. Each test then builds one activity with the extras its
 * real caller would pass and uses waitFor until the asynchronous reply has filled the views. Some
 * tests replace a backend route with a canned error reply to reach a failure path. Others read or
 * seed the backend's in-memory "user" state to check that an action changed it. Screens a click
 * opens are checked through nextStarted or nextStartedClass.
 */
package com.evvotro.xzqb.product;

import static com.evvotro.xzqb.product.ProductTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.myassets.EarlyRedemption;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    /**
     * A fresh stub per test; its state map holds the "user" JSONObject that several tests read and
     * change directly.
     */
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Every test here runs logged in this way; the session-expiry test relies on the login
        // having left something other than an empty userId in prefs.
        logIn("0");
    }

    /** As myassets/RegularLoanItemClickListener starts it. */
    static Intent regular(String state, String tradeOrderId) {
        // loanInvestId and financeStatus are fixed. Only state and tradeOrderId vary, and the
        // first test shows the tradeOrderId coming back as the screen's order number.
        return new Intent(RuntimeEnvironment.getApplication(), BuyRegularDetails.class).putExtra("tvTitle", "交易详情")
                .putExtra("state", state).putExtra("tradeOrderId", tradeOrderId).putExtra("loanInvestId", "9001")
                .putExtra("financeStatus", "300");
    }

    @Test
    public void fixedTermOrderShowsThePlacedOrderAndCancelsIt() throws Exception {
        // the data file's user's unpaid order (no login was made here)
        JSONObject order = ((JSONObject) backend.state.get("user")).getJSONArray("RegularLoans").getJSONObject(0);
        // The final wait polls the order object read above, so the check depends on the backend
        // changing that same object in place rather than replacing it.
        final BuyRegularDetails screen = Robolectric.buildActivity(BuyRegularDetails.class, regular("100", "T301")).setup().get();
        // Waiting on the order number shows that the detail reply has been applied before any view
        // is asserted.
        waitFor(() -> "T301".equals(text(screen, R.id.order_number)));
        assertEquals("90天", text(screen, R.id.text_tv3_way));
        // one state shows: 未支付
        assertEquals(View.VISIBLE, screen.findViewById(R.id.label_non_payment_red).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.label_financing_blue).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.label_payment_gray).getVisibility());
        // Only the leading digit is checked, so the assertion holds whatever decimal formatting
        // the screen gives the amount.
        assertTrue(text(screen, R.id.total_subscription_amount).startsWith("5"));
        // Cancelling works through an asynchronous request; the test passes once the stored order
        // status reads "106" and makes no check on the screen itself.
        screen.findViewById(R.id.bt_cancel).performClick();
        waitFor(() -> "106".equals(order.optString("status")));
    }

    @Test
    public void fixedTermOrderInProgressOpensTheProduct() throws Exception {
        // State "102" with order T302 loads a different order; the product title appearing shows
        // that its load finished.
        final BuyRegularDetails screen = Robolectric.buildActivity(BuyRegularDetails.class, regular("102", "T302")).setup().get();
        waitFor(() -> "定期宝1001期".equals(text(screen, R.id.title_text)));
        assertEquals("一次性还本付息", text(screen, R.id.text_tv3_way));
        // Tapping the title opens the product detail; the started intent is checked by its
        // component class.
        screen.findViewById(R.id.title_layout).performClick();
        Intent product = nextStarted();
        assertEquals(TerminalFragmActivity.class.getName(), product.getComponent().getClassName());
    }

    @Test
    public void anExpiredSessionOnAnOrderGoesToLogin() throws Exception {
        // With this code in its data object, the detail reply makes the screen drop the session
        // and open login.
        backend.route("/Cxf_app/center/myInvestDetailInfo", req -> new JSONObject()
                .put("data", new JSONObject().put("code", "-0001").put("message", "登录已过期")));
        final BuyRegularDetails screen = Robolectric.buildActivity(BuyRegularDetails.class, regular("102", "T30003")).setup().get();
        // Because of the "x" default, this wait passes only once userId is stored as an empty
        // string; a removed key would keep returning "x".
        waitFor(() -> prefs().getString("userId", "x").isEmpty());
        assertEquals(LoginActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void demandHoldingShowsTheAmountAndLeadsToWithdrawAndRecords() throws Exception {
        // Built with no extras, so the amount and earnings can only come from the backend's demand
        // holding.
        final BuyCurrentDetails screen = Robolectric.buildActivity(BuyCurrentDetails.class).setup().get();
        // The wait uses only the first digit; the take-out intent shows that the full amount
        // starts with "1000".
        waitFor(() -> text(screen, R.id.total_subscription_amount).startsWith("1"));
        assertEquals("0.12", text(screen, R.id.earnings_number));
        screen.findViewById(R.id.bt_take_out).performClick();
        Intent out = nextStarted();
        assertEquals(RedeemHuoqibaoActivity.class.getName(), out.getComponent().getClassName());
        // The held amount is handed to the withdraw screen as "amount". The next test shows that
        // screen rejecting 1500 against 1000.00, so the extra acts as the upper bound.
        assertTrue(out.getStringExtra("amount").startsWith("1000"));
        screen.findViewById(R.id.bt_buying).performClick();
        assertEquals(AliveBaoDetailFragmActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void withdrawFromDemandChecksTheAmountAndWithdraws() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedeemHuoqibaoActivity.class).putExtra("amount", "1000.00");
        RedeemHuoqibaoActivity screen = Robolectric.buildActivity(RedeemHuoqibaoActivity.class, intent).setup().get();
        EditText money = screen.findViewById(R.id.et_money);
        // Each pair is an input and its expected toast: empty, a trailing dot, more than the
        // 1000.00 held, and zero.
        String[][] cases = {{"", "请输入正确取出金额"}, {"10.", "请输入正确取出金额"}, {"1500", "取出金额不能大于投资金额"}, {"0", "请输入正确取出金额"}};
        for (String[] c : cases) {
            money.setText(c[0]);
            screen.findViewById(R.id.btn_getout).performClick();
            assertEquals(c[1], toast());
        }
        // The field keeps at most two decimals, and "12.345" becomes "12.34", cutting off the
        // extra digit rather than rounding it.
        money.setText("12.345");
        assertEquals("12.34", money.getText().toString());
        money.setText("300");
        // A valid 300 is sent. On success the screen finishes and the backend's demand balance
        // drops from 1000 to 700.
        screen.findViewById(R.id.btn_getout).performClick();
        waitFor(() -> screen.isFinishing());
        assertEquals("恭喜你取出成功", toast());
        // The 0.001 tolerance absorbs floating-point error in the stored double.
        assertEquals(700.0, ((JSONObject) backend.state.get("user")).getDouble("demand"), 0.001);
    }

    @Test
    public void withdrawRefusedByTheServerKeepsTheScreen() throws Exception {
        // A non-success code makes the screen show the server's own message as a toast.
        backend.route("/service_app/loan/redemptionDemandTreasure", req -> new JSONObject()
                .put("data", new JSONObject().put("code", "2001").put("message", "今日取出额度已用完")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedeemHuoqibaoActivity.class).putExtra("amount", "1000.00");
        final RedeemHuoqibaoActivity screen = Robolectric.buildActivity(RedeemHuoqibaoActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_money)).setText("300");
        screen.findViewById(R.id.btn_getout).performClick();
        waitFor(() -> "今日取出额度已用完".equals(toast()));
        // On refusal the screen stays open, unlike the success path, which finishes it.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void demandRecordsListTheTrades() throws Exception {
        // a withdrawal of 300 as the withdraw test leaves it
        ((JSONObject) backend.state.get("user")).put("demandTrades", new JSONArray().put(new JSONObject().put("amount", "300.00")
                .put("operType", "1").put("status", "1").put("tradeTime", "2026-12-01 10:00:00")));
        // The trade is seeded into backend state before the screen is built, so the first load
        // already returns it; tv_investAmount carries the 700.0 left after that withdrawal.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurrentTransactionRecord.class).putExtra("tv_investAmount", "700.0");
        final CurrentTransactionRecord screen = Robolectric.buildActivity(CurrentTransactionRecord.class, intent).setup().get();
        final ListView list = screen.findViewById(R.id.current_transaction_record_list);
        // The adapter is set asynchronously, so the wait checks both that it exists and that it
        // holds the one seeded trade.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Building row 0 straight from the adapter lets the test read its status text without
        // laying out the list; the seeded operType "1" must show as the outgoing label.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("转出", ((android.widget.TextView) row.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void stepUpOrderInProgressAsksForTheRedeemDay() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuySuccessivelyLitreDetails.class)
                .putExtra("tradeOrderId", "T203").putExtra("loanInvestId", "I203").putExtra("state", "102");
        final BuySuccessivelyLitreDetails screen = Robolectric.buildActivity(BuySuccessivelyLitreDetails.class, intent).setup().get();
        waitFor(() -> "节节升2001期".equals(text(screen, R.id.title_text)));
        // The rate range and the closed period are filled from the loaded step-up loan.
        assertEquals("6~10%", text(screen, R.id.estimated_annual_return));
        assertEquals("30天", text(screen, R.id.tv_closed_period));
        // With the default redemDay reply, redeem opens EarlyRedemption and finishes this screen,
        // passing the loanInvestId on as "orderId".
        screen.findViewById(R.id.bt_redemption).performClick();
        waitFor(() -> screen.isFinishing());
        Intent early = nextStarted();
        assertEquals(EarlyRedemption.class.getName(), early.getComponent().getClassName());
        assertEquals("I203", early.getStringExtra("orderId"));
        screen.findViewById(R.id.title_layout).performClick();
        assertEquals(AliveDetialFragmActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void stepUpOrderInTheClosurePeriodIsTold() throws Exception {
        // Overriding redemDay with status "0" and a time makes redeem show a dialog naming that
        // time instead of opening EarlyRedemption.
        backend.route("/Cxf_app/user/redemDay", req -> new JSONObject()
                .put("data", new JSONObject().put("code", "0000").put("status", "0").put("time", "2027-02-01")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuySuccessivelyLitreDetails.class)
                .putExtra("tradeOrderId", "T203").putExtra("loanInvestId", "I203").putExtra("state", "102");
        final BuySuccessivelyLitreDetails screen = Robolectric.buildActivity(BuySuccessivelyLitreDetails.class, intent).setup().get();
        waitFor(() -> "节节升2001期".equals(text(screen, R.id.title_text)));
        screen.findViewById(R.id.bt_redemption).performClick();
        // The dialog comes after an asynchronous reply, so the wait also needs its tips view to be
        // present.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_tips) != null);
        String tips = ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_tips)).getText().toString();
        // The reply's dashed date must appear in the tips with dots in place of the dashes.
        assertTrue(tips.contains("2027.02.01"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void transactionDetailShowsTheOrder() throws Exception {
        // Here "state" is display text, not a numeric code as for BuyRegularDetails.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedeemDetailsActivity.class)
                .putExtra("state", "已付款").putExtra("tradeOrderId", "T302").putExtra("loanInvestId", "9006")
                .putExtra("loanId", "1001").putExtra("loanType", "0");
        final RedeemDetailsActivity screen = Robolectric.buildActivity(RedeemDetailsActivity.class, intent).setup().get();
        waitFor(() -> "交易单号T302".equals(text(screen, R.id.deal_number)));
        assertEquals("定期宝1001期", text(screen, R.id.product_name));
        // The exact text is pinned, including the trailing ".0".
        assertEquals("6000.0", text(screen, R.id.purchase_amount));
        screen.findViewById(R.id.product_details).performClick();
        Intent product = nextStarted();
        // The product-details tap passes on the loanId this screen received.
        assertEquals("1001", product.getStringExtra("loanId"));
    }
}
