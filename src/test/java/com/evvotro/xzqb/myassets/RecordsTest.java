/*
 * Robolectric tests of the asset record screens: yesterday's earnings, the demand and fixed-term
 * investment lists, paging of recharge records, balance records and the repayment plan of a
 * fixed-term order. Each test starts a Backend, logs in a user with one card, and then waits for a
 * screen's adapter to be set, because the data arrives asynchronously. The counts asserted come
 * from the Backend's data. Two tests follow one screen into the next by starting the Intent taken
 * from nextStarted.
 */
package com.evvotro.xzqb.myassets;

import static com.evvotro.xzqb.myassets.MyAssetsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.product.BuyRegularDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

/** J12 yesterday's earnings, J13 my investments, J14 trade records, J15 balance records, J16 repayments. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        loginWithCard();
    }

    @Test
    public void yesterdaysEarningsAreListed() throws Exception {
        EarningsYesterday a = start(EarningsYesterday.class, new Intent());
        // Two rows in the adapter mean the empty-state layout has to be hidden.
        waitFor(() -> a.listView.getAdapter() != null && a.listView.getAdapter().getCount() == 2);
        assertEquals(View.GONE, a.noDataLayout.getVisibility());
    }

    @Test
    public void investmentsOfBothTabsAndARegularRowOpensItsDetails() throws Exception {
        MyInvestmentActivity a = start(MyInvestmentActivity.class, new Intent());
        waitFor(() -> a.currentAdapter != null && a.terminalAdapter != null);
        assertEquals(1, a.currentDemandData.size());
        assertEquals(5, a.currentLoanData.size());
        assertEquals(3, a.terminalData.size());
        // Only the leading digits are checked, so the way the total is formatted is not pinned
        // down.
        assertTrue(a.totalAssetsText.getText().toString().startsWith("15"));
        // The list's header is row 0; row 1 is the first regular loan (status 100).
        a.terminalList.performItemClick(null, 1, 1);
        Intent details = nextStarted();
        assertEquals(BuyRegularDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("T301", details.getStringExtra("tradeOrderId"));
    }

    @Test
    public void tradeRecordsPageUntilTheEnd() throws Exception {
        TradeRecordActivity a = start(TradeRecordActivity.class, new Intent());
        waitFor(() -> a.rechargeAdapter != null);
        assertEquals(1, a.rechargeRecords.size());
        new RechargeLoadMoreListener(a).onLoadMore();
        // The second page request brings nothing new: the last id moves to 2 and the no-more toast
        // appears, while the list keeps its single record.
        waitFor(() -> a.rechargeLastId == 2);
        assertEquals("没有更多了", toast());
        // Counting tradeRecord calls before and after one more load shows that, once the end is
        // reached, the listener sends no further request.
        long asked = backend.calls.stream().filter(p -> p.endsWith("/tradeRecord")).count();
        new RechargeLoadMoreListener(a).onLoadMore();
        assertEquals(asked, backend.calls.stream().filter(p -> p.endsWith("/tradeRecord")).count());
        assertEquals(1, a.rechargeRecords.size());
    }

    @Test
    public void tradeRecordsOfAnEndedSessionLogOut() throws Exception {
        // With the session marked expired, the screen's first request clears userId and sends the
        // user to login; the default x tells a cleared id apart from a missing key.
        backend.state.put("sessionExpired", true);
        start(TradeRecordActivity.class, new Intent());
        waitFor(() -> "".equals(prefs().getString("userId", "x")));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void balanceRecordsShowTypeAmountAndState() throws Exception {
        BalanceRecordsActivity_ a = start(BalanceRecordsActivity_.class, new Intent());
        waitFor(() -> a.listView.getAdapter() != null);
        ListView list = a.listView;
        assertEquals(3, list.getAdapter().getCount());
        // Row 1 is built straight from the adapter so its type, state and fractional part can be
        // read.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("提现", ((android.widget.TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("审核中", ((android.widget.TextView) row.findViewById(R.id.tv_state)).getText().toString());
        // The amount is split, and the fractional part .50 carries the unit in its own view.
        assertEquals(".50元", ((android.widget.TextView) row.findViewById(R.id.tv_xiaoshu)).getText().toString());
    }

    @Test
    public void repaymentPlanWithItsRaiseRow() throws Exception {
        MyInvestmentActivity investments = start(MyInvestmentActivity.class, new Intent());
        waitFor(() -> investments.terminalAdapter != null);
        investments.terminalList.performItemClick(null, 2, 2);     // T302, in progress
        BuyRegularDetails details = start(BuyRegularDetails.class, nextStarted());
        waitFor(() -> "T302".equals(text(details, R.id.order_number)));
        details.findViewById(R.id.repayment_schedule_lly).performClick();
        RepaymentSchedule a = start(RepaymentSchedule.class, nextStarted());
        waitFor(() -> a.listView.getAdapter() != null);
        // 6000 and the earnings of 150 on the due date, the raising period's 2.79 in its own row
        assertEquals(1, a.listView.getHeaderViewsCount());
        // The header is counted by the adapter, so a count of 2 is the header plus one repayment
        // row.
        assertEquals(2, a.listView.getAdapter().getCount());
        View row = a.listView.getAdapter().getView(1, null, a.listView);
        // 6000 + 150 − 2.79 = 6147.21: the due-date row's total leaves out the raising-period
        // earnings, which get a row of their own.
        assertEquals("6147.21", ((android.widget.TextView) row.findViewById(R.id.repayment_item_money)).getText().toString());
        assertEquals("2027-02-01", ((android.widget.TextView) row.findViewById(R.id.repayment_item_date)).getText().toString());
        assertEquals(View.VISIBLE, a.raiseTextView.getVisibility());
        assertTrue(a.earningsText.getText().toString().startsWith("150"));
    }
}
