/*
 * Robolectric tests of buying: a fixed-term purchase from the balance with a red bag, a card
 * payment through PaySdk, binding a new card first, the amount checks, expired sessions and
 * refused orders, cancelling an open order, a demand purchase, choosing red bags, and the pages
 * shown after a purchase. Each test types an amount on the buy screen, taps commit, waits for the
 * payment popup and taps its pay button after the pause in pay. Results are read from the
 * Backend's calls and from the user JSON in its state. tearDown sets PaySdk back to answering
 * unpaid.
 */
package com.evvotro.xzqb.product;

import static com.evvotro.xzqb.product.ProductTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.RedBagBean;
import com.evvotro.xzqb.myassets.MyInvestmentActivity;
import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.util.CryptoUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stub.backend.Backend;
import stub.pay.PaySdk;

@RunWith(RobolectricTestRunner.class)
public class BuyFlowTest {
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // PaySdk.orders is static and collects every order handed to it, so it is emptied before
        // each test to keep the index-0 assertions meaningful.
        PaySdk.orders.clear();
        logIn("0");
        // a verified user with a bound card, as login and the card binding leave them
        prefs().edit().putString("realName", CryptoUtil.encrypt("张三", CryptoUtil.DATA_KEY))
                .putString("idCardNo", CryptoUtil.encrypt("110101199001011234", CryptoUtil.DATA_KEY))
                .putString("bankCardNumber0", "6222020000008888").putString("bankOfDeposit0", "示例银行").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION");
    }

    @After
    public void tearDown() {
        PaySdk.setAnswerPaid(false);
    }

    /** An amount the stand-in keeps for the user (no login was made here: the data file's user). */
    double kept(String amount) throws Exception {
        // Reads a number such as balance or demand from the user JSON the Backend keeps, so a
        // purchase is checked where its effect was applied.
        return ((JSONObject) backend.state.get("user")).getDouble(amount);
    }

    /** The user's order as their fixed-term investments list it. */
    JSONObject order(String id) throws Exception {
        // Scans RegularLoans in order and returns the first row whose tradeOrderId matches, or
        // null when none does, so a caller that chains getString on a missing order gets a
        // NullPointerException.
        org.json.JSONArray rows = ((JSONObject) backend.state.get("user")).getJSONArray("RegularLoans");
        for (int i = 0; i < rows.length(); i++) {
            if (id.equals(rows.getJSONObject(i).getString("tradeOrderId"))) return rows.getJSONObject(i);
        }
        return null;
    }

    /** As TerminalFragmActivity starts it. */
    static BuyActivityNew buyScreen(String loanId) throws Exception {
        // The screen is built with only the loanId extra, and the method waits until both
        // balanceAmount and stepAmount are set, which shows the loan and balance data have
        // arrived.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyActivityNew.class).putExtra("loanId", loanId);
        final BuyActivityNew screen = Robolectric.buildActivity(BuyActivityNew.class, intent).setup().get();
        waitFor(() -> screen.balanceAmount != null && screen.stepAmount != null);
        return screen;
    }

    static void submit(final BuyActivityNew screen, String amount) throws Exception {
        // submit only types and taps; it does not wait for anything the tap starts, so callers
        // wait for the toast or popup themselves.
        screen.etBuyAmount.setText(amount);
        screen.findViewById(R.id.btn_commit).performClick();
    }

    static void pay(Activity screen, android.widget.PopupWindow popup) throws Exception {
        Thread.sleep(1100); // the pay button ignores a second tap within a second
        popup.getContentView().findViewById(R.id.btn_buy).performClick();
    }

    @Test
    public void fixedTermBuyFromTheBalanceWithARedBag() throws Exception {
        final BuyActivityNew screen = buyScreen("1001");
        assertEquals("定期宝1001期", text(screen, R.id.tv_loanname));
        submit(screen, "500");
        assertEquals("10", text(screen, R.id.tv_expfortit)); // 500 x 0.02, as typed
        waitFor(() -> screen.popupWindow != null && screen.popupWindow.isShowing());
        TextView redBag = screen.popupWindow.getContentView().findViewById(R.id.tv_red_bag_money);
        // For 500 the popup already shows a 10 bag.
        assertEquals("10", redBag.getText().toString());
        screen.popupWindow.getContentView().findViewById(R.id.rl_redbag).performClick();
        assertEquals(1, ((ArrayList<?>) nextStarted().getSerializableExtra("data")).size());   // R2 asks for 1000 at least
        // A card amount of 0 means the balance covers the whole payment.
        assertEquals("0", ((TextView) screen.popupWindow.getContentView().findViewById(R.id.tv_recharge_money)).getText().toString());
        pay(screen, screen.popupWindow);
        // a second tap right after the first is ignored: the order is paid once
        screen.popupWindow.getContentView().findViewById(R.id.btn_buy).performClick();
        waitFor(() -> screen.isFinishing());
        Intent done = nextStarted();
        assertEquals(BuySuccessAcitity.class.getName(), done.getComponent().getClassName());
        assertEquals("0", done.getStringExtra("loanType"));
        assertEquals("恭喜您，购买成功", toast());
        JSONObject placed = order(screen.tradeOrderId);
        assertEquals("101", placed.getString("status"));
        // 500 less the 10 bag leaves 490 paid from the balance, and 5000 − 490 = 4510 remains.
        assertEquals(490.0, placed.getDouble("actualPayAmount"), 0.001);
        assertEquals("10", placed.getString("giftmoneyAmount"));   // R1's
        assertEquals(4510.0, kept("balance"), 0.001);
        // the order joins the buyer's fixed-term investments
        MyInvestmentActivity mine = Robolectric.buildActivity(MyInvestmentActivity.class).setup().get();
        final ListView rows = mine.findViewById(R.id.my_terminal_listview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 6);   // the header, four rows, the footer
        // Row 4, counted after the header at 0, is the new order, listed last.
        View row = rows.getAdapter().getView(4, null, rows);
        assertEquals("定期宝1001期", ((TextView) row.findViewById(R.id.terminal_name)).getText().toString());
        assertEquals("500", ((TextView) row.findViewById(R.id.terminal_invest_amount)).getText().toString());
        assertEquals("15500", text(mine, R.id.investent_total_assets));
    }

    @Test
    public void cardPaymentIsHandedToThePaySdkWhichAnswersUnpaid() throws Exception {
        final BuyActivityNew screen = buyScreen("1001");
        submit(screen, "8000");
        waitFor(() -> screen.popupWindow != null && screen.popupWindow.isShowing());
        // This is the part the card has to pay; it is not zero because 8000 exceeds the 5000
        // balance.
        assertEquals("2990", ((TextView) screen.popupWindow.getContentView().findViewById(R.id.tv_recharge_money)).getText().toString());
        pay(screen, screen.popupWindow);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Exactly one order reached PaySdk, and it carries the card amount.
        assertEquals(1, PaySdk.orders.size());
        assertTrue(PaySdk.orders.get(0).contains("2990"));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("交易状态码:9999"));
        // Status stays 100 because the payment was not completed, and the screen stays open.
        assertEquals("100", order(screen.tradeOrderId).getString("status"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aNewCardIsPreBoundAndAPaidPaymentTendersAfterFiveSeconds() throws Exception {
        PaySdk.setAnswerPaid(true);
        // With card 0 removed, no card is bound, so commit opens the bind screen instead of the
        // popup.
        prefs().edit().remove("bankCardNumber0").remove("bankOfDeposit0").commit();
        final BuyActivityNew screen = buyScreen("1001");
        submit(screen, "8000");
        Intent bind = nextStarted();
        assertEquals(com.evvotro.xzqb.myassets.BindBankCardActivityNew.class.getName(), bind.getComponent().getClassName());
        // the card screen answers with the card just entered (BindCardHandler)
        shadowOf(screen).receiveResult(bind, 99, new Intent().putExtra("preBankCardNumber", "6225020000000009")
                .putExtra("preBankName", "样例商业银行").putExtra("phone", "13800000001"));
        // Sleeps past one second so that the second commit is not ignored as a double tap.
        Thread.sleep(1100);
        submit(screen, "8000");
        waitFor(() -> screen.popupWindow != null && screen.popupWindow.isShowing());
        pay(screen, screen.popupWindow);
        // The paid flow finishes only after about five seconds, so the loop keeps polling for up
        // to nine seconds before asserting.
        long end = System.currentTimeMillis() + 9000;
        while (!screen.isFinishing() && System.currentTimeMillis() < end) waitFor(() -> true);
        assertTrue(screen.isFinishing());
        // The saveBankCardOb call shows that the pre-bound card was registered, and the order
        // handed to PaySdk names that card.
        assertTrue(backend.calls.contains("/Cxf_app/user/saveBankCardOb"));
        assertTrue(PaySdk.orders.get(0).contains("6225020000000009"));
        assertEquals(BuySuccessAcitity.class.getName(), nextStartedClass());
        // 101 is the paid status, as in the balance purchase.
        assertEquals("101", order(screen.tradeOrderId).getString("status"));
        // the card's payment was recorded and credited when the provider notified it
        assertEquals("成功", ((JSONObject) backend.state.get("user")).getJSONArray("recharges").getJSONObject(0).getString("status"));
        // the card-bin query refreshed the user: the bound card is now stored, after the earlier one
        waitFor(() -> "6225020000000009".equals(prefs().getString("bankCardNumber1", "")));
    }

    @Test
    public void amountChecksBeforeAnOrderIsSaved() throws Exception {
        BuyActivityNew screen = buyScreen("1001");
        // Each pair is an input and the toast it must produce: empty, a trailing dot, below the
        // 100 minimum, and 150, which is off the 100 step.
        String[][] cases = {{"", "请输入购买金额"}, {"100.", "请输入购买正确的购买金额"},
                {"50", "投资金额不能小于起投金额100元"}, {"150", "起投金额为100,递增金额为100"}};
        for (String[] c : cases) {
            submit(screen, c[0]);
            assertEquals(c[1], toast());
        }
        // typing keeps two decimals
        screen.etBuyAmount.setText("123.456");
        assertEquals("123.45", screen.etBuyAmount.getText().toString());
        // Toggling the agreement off makes a valid 1000 fail on the agreement check instead.
        screen.findViewById(R.id.iv_check).performClick();
        submit(screen, "1000");
        assertEquals("请先同意协议", toast());

        BuyActivityNew newbieLoan = buyScreen("1002");
        // Loan 1002 caps a purchase below 6000; within the cap, a buyer who has bought before is
        // refused in a dialog and not in a toast.
        submit(newbieLoan, "6000");
        assertEquals("购买金额应小于购买上限金额", toast());
        submit(newbieLoan, "1000");
        assertEquals("您已经购买过其它标，不可购买新手标!",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_tips)).getText().toString());
        // None of these cases saved an order.
        assertTrue(backend.calls.stream().noneMatch(p -> p.endsWith("saveDealingTicket")));
    }

    @Test
    public void anExpiredSessionSendsTheUserToLogin() throws Exception {
        final BuyActivityNew screen = buyScreen("1001");
        // route replaces the answer for this one path; code -0001 is the answer for an expired
        // session.
        backend.route("/Cxf_app/dealingTicket/saveDealingTicket", req -> new JSONObject()
                .put("data", new JSONObject().put("code", "-0001").put("message", "登录已过期")));
        submit(screen, "1000");
        waitFor(() -> screen.isFinishing());
        // userId is cleared, and the x default tells a cleared id apart from a missing key.
        assertEquals("", prefs().getString("userId", "x"));
        assertEquals(LoginActivity.class.getName(), nextStartedClass());
        assertEquals("登录已过期", toast());
    }

    @Test
    public void aRefusedOrderOrAFailedRequestKeepsTheScreen() throws Exception {
        final BuyActivityNew screen = buyScreen("1001");
        backend.route("/Cxf_app/dealingTicket/saveDealingTicket", req -> new JSONObject()
                .put("data", new JSONObject().put("code", "1002").put("message", "标的已满")));
        submit(screen, "1000");
        waitFor(() -> "标的已满".equals(toast()));
        backend.route("/Cxf_app/dealingTicket/saveDealingTicket", req -> null); // 404
        submit(screen, "1000");
        // Waiting for the second call, and then for one more empty wait, lets the failed response
        // be handled before the screen is checked.
        waitFor(() -> backend.calls.stream().filter(p -> p.endsWith("saveDealingTicket")).count() == 2);
        waitFor(() -> true);
        assertFalse(screen.isFinishing());
        // No popup was created, because neither order was saved.
        assertNull(screen.popupWindow);
    }

    @Test
    public void leavingWithAnOpenOrderAsksAndCancelsIt() throws Exception {
        final BuyActivityNew screen = buyScreen("1001");
        submit(screen, "1000");
        waitFor(() -> screen.popupWindow != null && screen.popupWindow.isShowing());
        // Closing the popup leaves the saved order open, so pressing back has to ask before
        // leaving.
        screen.popupWindow.getContentView().findViewById(R.id.iv_close).performClick();
        String id = screen.tradeOrderId;
        screen.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The cancel button of that question cancels the order and closes the screen, and the
        // order ends with status 106.
        ask.findViewById(R.id.tv_dialog_cancle).performClick();
        waitFor(() -> screen.isFinishing());
        assertEquals("106", order(id).getString("status"));
    }

    @Test
    public void demandBuyFromTheBalance() throws Exception {
        final BuyActivityHuoQiBao screen = Robolectric.buildActivity(BuyActivityHuoQiBao.class,
                new Intent(RuntimeEnvironment.getApplication(), BuyActivityHuoQiBao.class)).setup().get();
        waitFor(() -> screen.totalBalance != null && "活期宝".equals(screen.loanNameView.getText().toString()));
        // opening the screen buys nothing
        assertNull(nextStartedClass());
        assertNotEquals("恭喜您，购买成功", toast());
        // The demand screen keeps the balance as a string with two decimals.
        assertEquals("5000.00", screen.totalBalance);
        screen.buyAmountEdit.setText("50");
        screen.findViewById(R.id.btn_commit).performClick();
        assertEquals("投资金额不能小于起投金额100元", toast());
        // Sleeps past one second so that the second commit is not ignored.
        Thread.sleep(1100);
        screen.buyAmountEdit.setText("1000");
        screen.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> screen.popupWindow != null && screen.popupWindow.isShowing());
        pay(screen, screen.popupWindow);
        waitFor(() -> screen.isFinishing());
        Intent done = nextStarted();
        assertEquals(BuySuccessAcitity.class.getName(), done.getComponent().getClassName());
        assertEquals("2", done.getStringExtra("loanType"));
        // 1000 moved from the balance into demand: 5000 − 1000 = 4000, and the demand holding
        // reaches 2000.
        assertEquals(2000.0, kept("demand"), 0.001);
        assertEquals(4000.0, kept("balance"), 0.001);
    }

    @Test
    public void aSmallerAmountOffersItsBagsFromTheFirstAgain() throws Exception {
        final BuyActivityNew screen = buyScreen("1001");
        submit(screen, "1000");
        waitFor(() -> screen.popupWindow != null && screen.popupWindow.isShowing());
        screen.popupWindow.getContentView().findViewById(R.id.rl_redbag).performClick();
        Intent open = nextStarted();
        MyRadPacketActivity chooser = Robolectric.buildActivity(MyRadPacketActivity.class, open).setup().get();
        ((ListView) chooser.findViewById(R.id.lv_red_pocket)).performItemClick(null, 1, 1);   // R2, for 1000 at least
        chooser.findViewById(R.id.btn_enter).performClick();
        // The chooser's result is fed back by hand with code 0, so the buy screen records R2 at
        // position 1.
        shadowOf(screen).receiveResult(open, 0, shadowOf(chooser).getResultIntent());
        final android.widget.PopupWindow first = screen.popupWindow;
        first.getContentView().findViewById(R.id.iv_close).performClick();

        submit(screen, "500");                                      // only R1 now
        waitFor(() -> screen.popupWindow != first && screen.popupWindow.isShowing());
        screen.popupWindow.getContentView().findViewById(R.id.rl_redbag).performClick();
        Intent again = nextStarted();
        // After the amount drops to 500, the chooser is reopened at position 0 and not at the
        // earlier 1.
        assertEquals("0", again.getStringExtra("position"));
        // Starting the chooser with that intent must not fail even though the list now holds one
        // bag.
        Robolectric.buildActivity(MyRadPacketActivity.class, again).setup();
    }

    @Test
    public void redBagChooserReturnsTheChosenBag() throws Exception {
        ArrayList<RedBagBean> bags = new ArrayList<RedBagBean>();
        for (String[] v : new String[][]{{"R1", "10"}, {"R2", "20"}}) {
            RedBagBean bag = new RedBagBean();
            bag.redBagDetailId = v[0];
            bag.redBagDetailValue = v[1];
            bags.add(bag);
        }
        // reopened with bag 1 chosen and confirmed untouched: bag 1 comes back
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyRadPacketActivity.class).putExtra("data", bags).putExtra("position", "1");
        MyRadPacketActivity chooser = Robolectric.buildActivity(MyRadPacketActivity.class, intent).setup().get();
        chooser.findViewById(R.id.btn_enter).performClick();
        Intent result = shadowOf(chooser).getResultIntent();
        // Confirming without a tap returns the preselected bag's value, id and position.
        assertEquals("20", result.getStringExtra("redpocket"));
        assertEquals("R2", result.getStringExtra("redbagDetailId"));
        assertEquals("1", result.getStringExtra("position"));

        // first opening: tapping bag 0 chooses it
        MyRadPacketActivity fresh = Robolectric.buildActivity(MyRadPacketActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyRadPacketActivity.class).putExtra("data", bags)).setup().get();
        android.widget.ListView list = fresh.findViewById(R.id.lv_red_pocket);
        // A tap on row 0 followed by confirm returns R1 and closes the chooser.
        list.performItemClick(null, 0, 0);
        fresh.findViewById(R.id.btn_enter).performClick();
        assertEquals("R1", shadowOf(fresh).getResultIntent().getStringExtra("redbagDetailId"));
        assertTrue(fresh.isFinishing());
    }

    @Test
    public void successAndSubmittedPagesLeadHome() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuySuccessAcitity.class)
                .putExtra("money", "1,000.00").putExtra("loanType", "0").putExtra("calInterestMode", "2").putExtra("imgUrl", "");
        BuySuccessAcitity success = Robolectric.buildActivity(BuySuccessAcitity.class, intent).setup().get();
        assertEquals("1,000.00", text(success, R.id.tv_money));
        // calInterestMode 2 decides which interest-start text tv_time1 shows.
        assertEquals("满标次日计息", text(success, R.id.tv_time1));
        // the 5-second "processing" dialog of a fixed-term purchase
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_progress_dot1) != null);
        success.findViewById(R.id.btn_finish).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedClass());

        // fromPurchase is static and is reset here, so the assertion below sees that the notice
        // screen set it.
        MainActivity.fromPurchase = false;
        Intent submitted = new Intent(RuntimeEnvironment.getApplication(), MakeSureBuyActivity.class)
                .putExtra("loanName", "定期宝1001期").putExtra("loanMoney", "8000元");
        MakeSureBuyActivity notice = Robolectric.buildActivity(MakeSureBuyActivity.class, submitted).setup().get();
        assertEquals("8000元", text(notice, R.id.tv_loan_money));
        notice.findViewById(R.id.btn_sure).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedClass());
        assertTrue(MainActivity.fromPurchase);
    }
}
