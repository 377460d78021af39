/*
 * Tests the product market tab, index 1, against the stub backend's product-list reply. The
 * ListView's adapter mixes group title rows with product rows in the order 活期, 节节升, 定期, which
 * gives seven positions for the default reply. row forces a layout so that getChildAt returns real
 * row views. Tests then tap rows or their buy buttons and read the next started intent. Buying
 * needs a user, while opening a product page does not.
 */
package com.evvotro.xzqb.Fragment;

import static com.evvotro.xzqb.Fragment.TabsTestSupport.idle;
import static com.evvotro.xzqb.Fragment.TabsTestSupport.loggedIn;
import static com.evvotro.xzqb.Fragment.TabsTestSupport.nextIntent;
import static com.evvotro.xzqb.Fragment.TabsTestSupport.nextStarted;
import static com.evvotro.xzqb.Fragment.TabsTestSupport.openTab;
import static com.evvotro.xzqb.Fragment.TabsTestSupport.toast;
import static com.evvotro.xzqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.product.AliveBaoDetailFragmActivity;
import com.evvotro.xzqb.product.AliveDetialFragmActivity;
import com.evvotro.xzqb.product.BuyActivityHuoQiBao;
import com.evvotro.xzqb.product.BuyActivityNew;
import com.evvotro.xzqb.product.TerminalFragmActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

/** The 理财 tab: the product market list, opening a product, buying from a row. */
@RunWith(RobolectricTestRunner.class)
public class MarketTabTest {
    Backend backend;
    View root;
    ListView list;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    Fragment openMarket() throws Exception {
        Fragment market = openTab(1);
        root = market.getView();
        list = (ListView) root.findViewById(R.id.final_listview);
        return market;
    }

    /** Lays the list out and returns its row for the position (positions as the adapter counts them). */
    View row(int position) {
        // A height of 4000 pixels fits all seven positions, so each one has a child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Subtracting the first visible position turns an adapter position into a child index.
        // With the list at its top this is 0, so the two match.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void marketListShowsGroupsThenTheirProducts() throws Exception {
        openMarket();
        // A count of 7 gives positions 0–5 for three titles and three products, plus the footer.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
        // group title, its product, for 活期 / 节节升 / 定期; then the footer
        assertEquals("活期理财", text(row(0), R.id.market_loans_title_tv1));
        assertEquals("活期宝", text(row(1), R.id.current_title));
        assertEquals("抢购", text(row(1), R.id.current_goto_buy));
        assertEquals("节节升2001期", text(row(3), R.id.up_title));
        // The 节节升 rate is shown as a range.
        assertEquals("6~10", text(row(3), R.id.up_annualInterestRate));
        View regular = row(5);
        assertEquals("定期宝1001期", text(regular, R.id.regular_title));
        assertEquals("8", text(regular, R.id.regular_annualInterestRate));   // 8.5% less the 0.5% hike
        assertEquals("90", text(regular, R.id.regular_deadline));
        // A deadline of 90 carries the unit 天.
        assertEquals("天", text(regular, R.id.regular_date_unit));
        assertEquals("理财有风险，投资需谨慎", text(root, R.id.super_market_list_footer_text));
        assertEquals(View.GONE, root.findViewById(R.id.my_dialogBg).getVisibility());
    }

    @Test
    public void tappingARowOpensItsProductPage() throws Exception {
        openMarket();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
        // Position 0 is a group title, and clicking it starts nothing.
        list.performItemClick(row(0), 0, 0);
        assertEquals(null, nextStarted());                       // a group title opens nothing
        list.performItemClick(row(1), 1, 1);
        Intent alive = nextIntent();
        assertEquals(AliveBaoDetailFragmActivity.class.getName(), alive.getComponent().getClassName());
        // In the default reply the 活期 row passes CanYouBuy as "Yes".
        assertEquals("Yes", alive.getStringExtra("CanYouBuy"));
        list.performItemClick(row(3), 3, 3);
        Intent up = nextIntent();
        assertEquals(AliveDetialFragmActivity.class.getName(), up.getComponent().getClassName());
        assertEquals("2001", up.getStringExtra("loanId"));
        list.performItemClick(row(5), 5, 5);
        Intent regular = nextIntent();
        assertEquals(TerminalFragmActivity.class.getName(), regular.getComponent().getClassName());
        assertEquals("1001", regular.getStringExtra("loanId"));
    }

    @Test
    public void comingBackToTheTabListsTheProductsAgain() throws Exception {
        Fragment market = openMarket();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
        // Switching to tab 2 and back makes the tab list its products again. The list is looked up
        // anew in case the fragment's view was rebuilt.
        MainActivity.tabHost.setCurrentTab(2);   // 我的
        MainActivity.tabHost.setCurrentTab(1);
        idle();
        list = (ListView) market.getView().findViewById(R.id.final_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
        list.performItemClick(row(5), 5, 5);
        Intent regular = nextIntent();
        assertEquals(TerminalFragmActivity.class.getName(), regular.getComponent().getClassName());
        assertEquals("1001", regular.getStringExtra("loanId"));
    }

    @Test
    public void buyButtonAsksLoginThenOpensTheBuyScreen() throws Exception {
        openMarket();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
        // Without a user, a row's buy button goes to login.
        row(5).findViewById(R.id.tv_goto_buy).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());

        loggedIn();
        row(5).findViewById(R.id.tv_goto_buy).performClick();
        Intent buy = nextIntent();
        // With a user, the 定期 button opens BuyActivityNew with its loanId, the 节节升 button passes
        // 2001, and the 活期 button opens BuyActivityHuoQiBao.
        assertEquals(BuyActivityNew.class.getName(), buy.getComponent().getClassName());
        assertEquals("1001", buy.getStringExtra("loanId"));
        row(3).findViewById(R.id.up_goto_buy).performClick();
        assertEquals("2001", nextIntent().getStringExtra("loanId"));
        row(1).findViewById(R.id.current_goto_buy).performClick();
        assertEquals(BuyActivityHuoQiBao.class.getName(), nextStarted());
    }

    @Test
    public void aCurrentProductNotOnSaleYetCannotBeBought() throws Exception {
        // Takes the default reply, sets status to 0 on the first loans1 item (the 活期 row at
        // position 1) and serves the result back.
        JSONObject reply = backend.reply("/app/loan/newProduct");
        reply.getJSONObject("data").getJSONObject("data").getJSONArray("loans1").getJSONObject(0).put("status", "0");
        backend.route("/app/loan/newProduct", req -> reply);
        loggedIn();
        openMarket();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
        View buy = row(1).findViewById(R.id.current_goto_buy);
        // Status 0 changes the button text to 敬请期待, and clicking it starts nothing.
        assertEquals("敬请期待", ((TextView) buy).getText().toString());
        buy.performClick();
        assertEquals(null, nextStarted());
    }

    @Test
    public void aRefusedRequestToastsItsMessageAndAFailedOneShowsTheRetryLayout() throws Exception {
        // A reply with a non-0000 code toasts its message and keeps the retry layout hidden.
        backend.route("/app/loan/newProduct", req -> new JSONObject().put("data",
                new JSONObject().put("code", "9999").put("message", "系统维护中")));
        openMarket();
        waitFor(() -> "系统维护中".equals(toast()));
        assertEquals(View.GONE, root.findViewById(R.id.error_lly).getVisibility());

        backend.route("/app/loan/newProduct", req -> null);   // no answer: the request fails
        ((TextView) root.findViewById(R.id.request_error_refresh)).performClick();
        // A failed request makes error_lly visible.
        waitFor(() -> root.findViewById(R.id.error_lly).getVisibility() == View.VISIBLE);

        // After reset the next retry loads the seven positions and hides error_lly again.
        backend.reset();
        root.findViewById(R.id.request_error_refresh).performClick();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
        assertEquals(View.GONE, root.findViewById(R.id.error_lly).getVisibility());
    }
}
