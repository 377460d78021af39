/*
 * Tests the account-money screens: the balance with its recharge, withdraw and records buttons,
 * the paged list of balance records, and the bound card's limits. loggedIn puts a user into
 * preferences before each screen is built, and the Backend started in setUp answers the screens'
 * requests. Some tests replace a route partway through to make one request fail. Values shown
 * after loading are waited for with waitFor, while buttons that open a screen without a server
 * call are checked right after the click.
 */
package com.evvotro.xzqb.more;

import static com.evvotro.xzqb.more.MoreTestSupport.loggedIn;
import static com.evvotro.xzqb.more.MoreTestSupport.nextStarted;
import static com.evvotro.xzqb.more.MoreTestSupport.started;
import static com.evvotro.xzqb.more.MoreTestSupport.text;
import static com.evvotro.xzqb.more.MoreTestSupport.toast;
import static com.evvotro.xzqb.more.MoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.myassets.DepositActivityOne;
import com.evvotro.xzqb.myassets.ReChargeActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AccountMoneyTest {
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @Test
    public void balanceShowsAndLeadsToRechargeWithdrawAndRecords() throws Exception {
        loggedIn("张三", 1);
        final MyAccountMoney screen = Robolectric.buildActivity(MyAccountMoney.class).setup().get();
        // The balance comes from the server, so wait for it to be shown before tapping.
        waitFor(() -> "5000".equals(text(screen, R.id.account_money_number)));
        assertNotNull(((ImageView) screen.findViewById(R.id.btn_to_up_money)).getDrawable()); // shows 充值
        screen.findViewById(R.id.btn_to_up_money).performClick();
        assertEquals(ReChargeActivity.class.getName(), started(nextStarted()));

        screen.findViewById(R.id.btn_withdraw_deposit).performClick();
        // Withdrawal asks the server first, so its next screen starts later than the recharge one.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent withdraw = nextStarted();
        // the bound card's bank needs a branch, and none is stored yet: city and branch come first
        assertEquals(DepositActivityOne.class.getName(), started(withdraw));
        // Passed on to the withdrawal screen formatted with two decimals.
        assertEquals("5000.00", withdraw.getStringExtra("availableCashBalance"));
        assertTrue(withdraw.getBooleanExtra("isFalse", false));

        screen.findViewById(R.id.btn_title_right).performClick();
        assertEquals(BalanceOfPaymentsActivity.class.getName(), started(nextStarted()));
    }

    @Test
    public void rechargeWithoutRealNameAsksForItFirst() throws Exception {
        loggedIn(null, 0);
        MyAccountMoney screen = Robolectric.buildActivity(MyAccountMoney.class).setup().get();
        screen.findViewById(R.id.btn_to_up_money).performClick();
        // Without a real name the recharge button stops with a toast and opens real-name
        // verification instead.
        assertEquals("请先实名认证", toast());
        assertEquals(RealNameVerifyActivity.class.getName(), started(nextStarted()));
    }

    /** The user flings to the last row, and the list comes to rest there. */
    static void scrollToEnd(ListView list) {
        // Robolectric does not lay the list out on its own, so selection, measure and layout at a
        // fixed 480 by 800 put the last row in view before the idle state is delivered.
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // The list itself is the scroll listener, as the cast below shows; reaching idle at the
        // end is what asks for the next page.
        list.layout(0, 0, 480, 800);
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void balanceRecordsPageUntilTheEnd() throws Exception {
        loggedIn("张三", 1);
        final BalanceOfPaymentsActivity screen = Robolectric.buildActivity(BalanceOfPaymentsActivity.class).setup().get();
        // The first page holds three records.
        waitFor(() -> screen.balancePaymentsAdapter.getCount() == 3);
        assertEquals(View.VISIBLE, screen.listLayout.getVisibility());
        assertEquals(View.GONE, screen.loadingView.getVisibility());
        ListView list = (ListView) screen.findViewById(R.id.balance_listview);
        // A null convertView makes the adapter build the row afresh for inspection.
        View first = screen.balancePaymentsAdapter.getView(0, null, list);
        assertEquals("充值", ((TextView) first.findViewById(R.id.tv_left_money_Tip)).getText().toString());
        assertEquals("+1000元", ((TextView) first.findViewById(R.id.tv_left_money_num)).getText().toString());
        scrollToEnd(list);
        // The second page adds one record and advances currentPage to 2.
        waitFor(() -> screen.balancePaymentsAdapter.getCount() == 4 && screen.currentPage == 2);
        scrollToEnd(list);
        // A further scroll at the end gets no new rows, only a toast, and leaves page and count as
        // they were.
        waitFor(() -> "已经到底了".equals(toast()));
        assertEquals(2, screen.currentPage);
        assertEquals(4, screen.balancePaymentsAdapter.getCount());
    }

    @Test
    public void failedBalanceRecordsStepBackAPage() throws Exception {
        loggedIn("张三", 1);
        final BalanceOfPaymentsActivity screen = Robolectric.buildActivity(BalanceOfPaymentsActivity.class).setup().get();
        waitFor(() -> screen.balancePaymentsAdapter.getCount() == 3);
        // From now on the records request fails.
        backend.route("/Cxf_app/center/getBalancePayments", req -> null);
        scrollToEnd((ListView) screen.findViewById(R.id.balance_listview));
        waitFor(() -> "网络异常！".equals(toast()));
        // The failed request's page is given back: currentPage is 1 again.
        assertEquals(1, screen.currentPage);
        // a refused pull-to-refresh shows the server's reason and stops the spinner
        backend.route("/Cxf_app/center/getBalancePayments", req -> new JSONObject().put("data",
                new JSONObject().put("code", "1001").put("message", "暂无记录")));
        // Set the spinner running and call loadData directly, as a pull-to-refresh would, so the
        // test can see the spinner stop.
        screen.refreshView.setRefreshing(true);
        screen.loadData();
        waitFor(() -> "暂无记录".equals(toast()) && !screen.refreshView.isRefreshing());
        // A refused refresh leaves the three loaded rows in place.
        assertEquals(3, screen.balancePaymentsAdapter.getCount());
    }

    @Test
    public void theBoundCardShowsItsLimitsAndRecharges() throws Exception {
        loggedIn("张三", 1);
        final BoundBankManger screen = Robolectric.buildActivity(BoundBankManger.class).setup().get();
        waitFor(() -> "示例银行".equals(text(screen, R.id.tv_bank_name)));
        assertEquals("8888", text(screen, R.id.tv_bank_card_no));
        assertEquals("50000", text(screen, R.id.tv_single_amt));
        assertEquals("200000", text(screen, R.id.tv_day_amt));
        assertEquals("1000000", text(screen, R.id.tv_month_amt));
        screen.findViewById(R.id.btn_bank_recharge).performClick();
        assertEquals(ReChargeActivity.class.getName(), started(nextStarted()));

        // The limits request now returns a failure code and message through Backend.result.
        backend.route("/Cxf_app/center/getBankPayLimitByCardno", req -> Backend.result("2001", "银行卡信息查询失败"));
        // A second screen built after the route change gets the failure and shows the server's
        // message.
        Robolectric.buildActivity(BoundBankManger.class).setup();
        waitFor(() -> "银行卡信息查询失败".equals(toast()));
    }
}
