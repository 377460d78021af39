/*
 * Robolectric tests that open investment, gift-loan and coupon screens against a stub backend and
 * tap controls inside list rows. Each test waits for the list adapter to fill, forces a tall
 * layout so the wanted row exists, then checks the intent, toast or preference that the tap
 * produces. Login state comes from TabsTestSupport.loggedIn, and one test shows a tap that goes to
 * login first and to the purchase screen after login.
 */
package com.evvotro.xzqb.Fragment;

import static com.evvotro.xzqb.Fragment.TabsTestSupport.loggedIn;
import static com.evvotro.xzqb.Fragment.TabsTestSupport.nextIntent;
import static com.evvotro.xzqb.Fragment.TabsTestSupport.nextStarted;
import static com.evvotro.xzqb.Fragment.TabsTestSupport.prefs;
import static com.evvotro.xzqb.Fragment.TabsTestSupport.toast;
import static com.evvotro.xzqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.more.GiftLoans;
import com.evvotro.xzqb.more.MyCoupons;
import com.evvotro.xzqb.myassets.MyInvestmentActivity;
import com.evvotro.xzqb.product.BuyActivityNew;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Backend;

/** Row actions of the shared list adapters, on the screens that show them. */
@RunWith(RobolectricTestRunner.class)
public class AdapterRowsTest {
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start and resume, with the intent's component
        // set to the class being tested.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** Lays the list out tall enough for every row and returns the row at the adapter position. */
    static View row(ListView list, int position) {
        // A ListView builds views only for the rows that fit, so a 4000 px height makes every row
        // in these tests exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Child indices count from the first visible row, so the adapter position is shifted by
        // it.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void aPendingRegularOrderIsPaidFromItsRow() throws Exception {
        loggedIn();
        MyInvestmentActivity investments = start(MyInvestmentActivity.class, new Intent());
        ListView list = (ListView) investments.findViewById(R.id.my_terminal_listview);
        // The count must pass 1, because position 0 is a header row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        TextView pay = (TextView) row(list, 1).findViewById(R.id.payment_and_full_scale);   // row 0 is the header
        assertEquals("去支付", pay.getText().toString());
        pay.performClick();
        Intent buy = nextIntent();
        assertEquals(BuyActivityNew.class.getName(), buy.getComponent().getClassName());
        // These extras come from the pending order in the stub's default investment answer.
        assertEquals("1001", buy.getStringExtra("loanId"));
        assertEquals("5000.00", buy.getStringExtra("investAmount"));
        assertEquals("T301", buy.getStringExtra("tradeOrderId"));
    }

    @Test
    public void aRegularRecordWithoutStatusStillLetsTheListShow() throws Exception {
        // A record with an empty status is placed before the pending one, so the adapter must get
        // past it.
        JSONObject noStatus = new JSONObject().put("loanName", "定期理财X").put("loanid", "309").put("status", "")
                .put("investAmount", "100.00").put("investInterest", "1.00");
        JSONObject pending = new JSONObject().put("loanName", "定期理财A").put("loanid", "301").put("status", "100")
                .put("investAmount", "5000.00").put("investInterest", "120.00").put("tradeOrderId", "T301");
        backend.route("/app_api/center/myInvestInfo", req -> new JSONObject().put("data", new JSONObject()
                .put("code", "0000").put("data", new JSONObject()
                        .put("RegularLoans", new JSONArray().put(noStatus).put(pending))
                        .put("CurrentLoans", new JSONArray()).put("DemandTreasureLoans", new JSONArray()))));
        loggedIn();
        MyInvestmentActivity investments = start(MyInvestmentActivity.class, new Intent());
        ListView list = (ListView) investments.findViewById(R.id.my_terminal_listview);
        // Position 0 is the header, 1 the empty-status record and 2 the pending order.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);   // header, rows, footer
        assertEquals("定期理财A", ((TextView) row(list, 2).findViewById(R.id.terminal_name)).getText().toString());
    }

    @Test
    public void aCouponEligibleLoanIsBoughtFromItsRowAfterLogin() throws Exception {
        // The coupon's day range is passed to the screen as extras.
        Intent coupon = new Intent().putExtra("minNumDay", "30").putExtra("maxNumDayNum", "90");
        GiftLoans loans = start(GiftLoans.class, coupon);
        ListView list = (ListView) loans.findViewById(R.id.lv_gift_loans);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);   // 1001, 1002, 1003
        row(list, 0).findViewById(R.id.tv_goto_buy).performClick();
        // Without a login, the row's buy button opens LoginActivity instead of the purchase
        // screen.
        assertEquals(LoginActivity.class.getName(), nextStarted());
        loggedIn();
        // After loggedIn, the same button on the same row opens BuyActivityNew.
        row(list, 0).findViewById(R.id.tv_goto_buy).performClick();
        Intent buy = nextIntent();
        assertEquals(BuyActivityNew.class.getName(), buy.getComponent().getClassName());
        assertEquals("1001", buy.getStringExtra("loanId"));
    }

    @Test
    public void anObtainedExperienceTicketAnswersATap() throws Exception {
        loggedIn();
        MyCoupons coupons = start(MyCoupons.class, new Intent());
        ListView gold = (ListView) coupons.findViewById(R.id.gold_listview);
        waitFor(() -> gold.getAdapter() != null && gold.getAdapter().getCount() > 0);
        // The first row of the gold list is an experience ticket already obtained.
        TextView status = (TextView) row(gold, 0).findViewById(R.id.gold_status);
        assertEquals("已获得", status.getText().toString());
        status.performClick();
        // The tap answers with a toast of "使用".
        assertEquals("使用", toast());
        // The tap leaves the stored userId at 20001.
        assertEquals("20001", prefs().getString("userId", ""));
    }
}
