/*
 * Robolectric tests for the product detail screens against a stub backend: the fixed-term, step-up
 * and demand pages, their buy-button rules, the investor and project-detail lists, and the info
 * and safeguard pages. Each test starts the backend and logs in only if it needs to. It builds the
 * activity with the extras a real caller passes, then waits until a public field such as loanInfo
 * or investUsers is filled before asserting on views. Clicks are checked through the next started
 * intent or the latest dialog. The shared helpers pullDownAndScroll and failedLoadsEnd drive the
 * paged lists through a refresh and through failed loads.
 */
package com.evvotro.xzqb.product;

import static com.evvotro.xzqb.TestSupport.failedLoadsEnd;
import static com.evvotro.xzqb.TestSupport.pullDownAndScroll;
import static com.evvotro.xzqb.product.ProductTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.LoanInfoBean;
import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.register.ProtocalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    /**
     * A fresh stub per test. setUp does not log in, so tests that need a session call logIn
     * themselves, and the buy-rules test starts logged out.
     */
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    /** Home card (ProductClickListener): fromBuy and loanId. */
    static Intent detail(Class<?> screen, String loanId) {
        // fromBuy and loanId are the only extras; the loanId is the one later found in the buy
        // intent.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("fromBuy", true).putExtra("loanId", loanId);
    }

    /**
     * Blocks until loanInfo is set, so callers can assert on views at once. It is only used with
     * loans the backend returns; the unknown-loan case builds its screen directly.
     */
    static TerminalFragmActivity fixedTerm(String loanId) throws Exception {
        final TerminalFragmActivity screen = Robolectric.buildActivity(TerminalFragmActivity.class, detail(TerminalFragmActivity.class, loanId)).setup().get();
        waitFor(() -> screen.loanInfo != null);
        return screen;
    }

    @Test
    public void fixedTermDetailShowsTheLoanAndBuys() throws Exception {
        logIn("0");
        TerminalFragmActivity screen = fixedTerm("1001");
        assertEquals("定期宝1001期", text(screen, R.id.tv_title_text));
        assertEquals("8", text(screen, R.id.tv_annu));
        assertEquals("0.5", text(screen, R.id.tv_ratevalue));
        assertEquals("100000", text(screen, R.id.tv_get_money));
        // The figures agree: 100000 in total with 75000 still investable means 25000 of 100000
        // taken, the 25% checked next.
        assertEquals("75000", text(screen, R.id.tv_ketoujine));
        assertEquals("25%", text(screen, R.id.progress_txt));
        assertEquals("一次性还本付息", text(screen, R.id.tv_repayType));
        screen.findViewById(R.id.btn_buy_now).performClick();
        Intent buy = nextStarted();
        assertEquals(BuyActivityNew.class.getName(), buy.getComponent().getClassName());
        assertEquals("1001", buy.getStringExtra("loanId"));
        screen.findViewById(R.id.rl_repayment_schedule).performClick();
        Intent rows = nextStarted();
        assertEquals(ProjectDetailsActivity.class.getName(), rows.getComponent().getClassName());
        // The repayment-schedule entry passes listNo "3", where the project-details test uses "0".
        assertEquals("3", rows.getStringExtra("listNo"));
    }

    @Test
    public void stepUpDetailShowsTheLoanAndBuys() throws Exception {
        logIn("0");
        final AliveDetialFragmActivity screen = Robolectric.buildActivity(AliveDetialFragmActivity.class, detail(AliveDetialFragmActivity.class, "2001")).setup().get();
        waitFor(() -> screen.loanInfo != null);
        assertEquals("节节升2001期", text(screen, R.id.tv_title_text));
        assertEquals("200000", text(screen, R.id.tv_get_money));
        assertEquals("150000", text(screen, R.id.tv_ketoujine));
        // The same arithmetic as the fixed-term loan: 200000 in total with 150000 left gives 25%.
        assertEquals("25%", text(screen, R.id.progress_txt));
        assertEquals("180天", text(screen, R.id.tv_term));
        assertEquals("持有越久收益越高", text(screen, R.id.tv_ad));
        screen.findViewById(R.id.btn_buy_now).performClick();
        Intent buy = nextStarted();
        assertEquals(BuyActivityNew.class.getName(), buy.getComponent().getClassName());
        assertEquals("2001", buy.getStringExtra("loanId"));
        screen.findViewById(R.id.rl_invest_list).performClick();
        Intent rows = nextStarted();
        // The investor-list entry passes mark "1"; the demand safeguard entry below passes "2".
        assertEquals("1", rows.getStringExtra("mark"));
        assertEquals("0", rows.getStringExtra("listNo"));
    }

    @Test
    public void buyButtonRulesForLoginAndNewbies() throws Exception {
        // logged out -> login
        TerminalFragmActivity screen = fixedTerm("1001");
        // The same screen is reused across the later logIn calls, and the click result changes
        // without a rebuild, so the login state is read when the button is pressed.
        screen.findViewById(R.id.btn_buy_now).performClick();
        assertEquals(LoginActivity.class.getName(), nextStartedClass());

        // a newbie on an ordinary loan is asked first; "ok" buys with fromProduct
        logIn("1");
        screen.findViewById(R.id.btn_buy_now).performClick();
        // The dialog is taken right after the click, so each step reads the dialog that its own
        // click opened.
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_ok).performClick();
        Intent buy = nextStarted();
        assertEquals(BuyActivityNew.class.getName(), buy.getComponent().getClassName());
        assertTrue(buy.getBooleanExtra("fromProduct", false));
        // "ok" both starts the buy and dismisses the prompt.
        assertFalse(ask.isShowing());

        // no longer a newbie: the newbie loan is refused, "ok" goes home
        logIn("0");
        // returnToMain is a static flag. Clearing it first makes the later assertTrue prove that
        // this click set it.
        MainActivity.returnToMain = false;
        // Loan 1002 gets its own screen because the refusal depends on the loan as well as the
        // user.
        TerminalFragmActivity newbieLoan = fixedTerm("1002");
        newbieLoan.findViewById(R.id.btn_buy_now).performClick();
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("您已经购买过其它标，不可购买新手标", ((android.widget.TextView) refused.findViewById(R.id.tv_dialog_tips)).getText().toString());
        refused.findViewById(R.id.tv_dialog_sure).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedClass());
        assertTrue(MainActivity.returnToMain);
        assertTrue(newbieLoan.isFinishing());

        // the step-up screen keeps the same rule: a newbie cancelling goes home
        logIn("1");
        // Cleared for the same reason as returnToMain, so the assertion proves that the cancel set
        // it.
        MainActivity.openFromDetail = false;
        final AliveDetialFragmActivity stepUp = Robolectric.buildActivity(AliveDetialFragmActivity.class, detail(AliveDetialFragmActivity.class, "2001")).setup().get();
        waitFor(() -> stepUp.loanInfo != null);
        stepUp.findViewById(R.id.btn_buy_now).performClick();
        // On this screen, cancelling the newbie prompt goes home and finishes the screen rather
        // than only closing the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedClass());
        assertTrue(MainActivity.openFromDetail);
        assertTrue(stepUp.isFinishing());
    }

    @Test
    public void soldOutAndUnknownLoans() throws Exception {
        logIn("0");
        // Loan 1003 comes back sold out: the buy button is relabelled and disabled, and progress
        // reads 100%.
        TerminalFragmActivity soldOut = fixedTerm("1003");
        assertEquals("抢光了", text(soldOut, R.id.btn_buy_now));
        assertFalse(soldOut.findViewById(R.id.btn_buy_now).isEnabled());
        assertEquals("100%", text(soldOut, R.id.progress_txt));

        final AliveDetialFragmActivity unknown = Robolectric.buildActivity(AliveDetialFragmActivity.class, detail(AliveDetialFragmActivity.class, "9999")).setup().get();
        // Waiting on the error toast ensures the reply was handled before loanInfo is checked to
        // still be null.
        waitFor(() -> "标的不存在".equals(toast()));
        assertEquals(null, unknown.loanInfo);
    }

    @Test
    public void demandDetailShowsRatesAndBuys() throws Exception {
        logIn("0");
        // CanYouBuy "Yes" leaves the buy button active; the rates arrive from the backend into
        // aliveBaoBean.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliveBaoDetailFragmActivity.class).putExtra("CanYouBuy", "Yes");
        final AliveBaoDetailFragmActivity screen = Robolectric.buildActivity(AliveBaoDetailFragmActivity.class, intent).setup().get();
        waitFor(() -> screen.aliveBaoBean != null);
        assertEquals("活期宝", text(screen, R.id.tv_title_text));
        assertEquals("随存随取", text(screen, R.id.tv_tipinfo1));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_end_nhlv).getVisibility());
        screen.findViewById(R.id.btn_buy_now).performClick();
        assertEquals(BuyActivityHuoQiBao.class.getName(), nextStartedClass());
        screen.findViewById(R.id.rl_safe_guard).performClick();
        Intent rows = nextStarted();
        assertEquals(ProjectDetailsAliveBaoAndAliveActivity.class.getName(), rows.getComponent().getClassName());
        assertEquals("2", rows.getStringExtra("mark"));

        // With "No" the sold-out label is set without waiting for the backend, and the click
        // starts nothing, so nextStartedClass yields null.
        Intent soldOut = new Intent(RuntimeEnvironment.getApplication(), AliveBaoDetailFragmActivity.class).putExtra("CanYouBuy", "No");
        AliveBaoDetailFragmActivity gone = Robolectric.buildActivity(AliveBaoDetailFragmActivity.class, soldOut).setup().get();
        assertEquals("抢光了", text(gone, R.id.btn_buy_now));
        gone.findViewById(R.id.btn_buy_now).performClick();
        assertEquals(null, nextStartedClass());
    }

    @Test
    public void projectDetailsShowTheTopThreeAndPageTheInvestors() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsActivity.class)
                .putExtra("mark", "0").putExtra("loanId", "1001").putExtra("listNo", "0");
        final ProjectDetailsActivity screen = Robolectric.buildActivity(ProjectDetailsActivity.class, intent).setup().get();
        // investUsers reaching 10 shows that the first page has arrived.
        waitFor(() -> screen.investUsers.size() == 10);
        assertTrue(((RadioButton) screen.findViewById(R.id.project_details_investment)).isChecked());
        // Phone numbers in the top-three views are masked in the middle.
        assertEquals("138 **** 0001", screen.phoneText1.getText().toString());
        assertEquals("138 **** 0003", screen.phoneText3.getText().toString());
        // assertNotEquals lets the empty-list label be either GONE or INVISIBLE.
        assertNotEquals(View.VISIBLE, screen.phoneText1.getRootView().findViewById(R.id.tv_nobody).getVisibility()); // no "暂无投资" beside them
        // header + 10 rows
        assertEquals(11, screen.pullListView.getmListView().getAdapter().getCount());
        pullDownAndScroll(screen.pullListView);
        // After the refresh the list holds 10 again, so page one replaced the rows rather than
        // adding to them.
        waitFor(() -> !screen.pullListView.isRefreshing() && screen.investUsers.size() == 10);
        // This screen loads from its own path, which differs from the path the demand lists use,
        // so the failure is injected on that route.
        failedLoadsEnd(backend, "/Cxf_wallet_app/loan/getInvestmentRecords", screen.pullListView, () -> screen.investUsers.size());
        ((RadioButton) screen.findViewById(R.id.project_risk_control)).setChecked(true);
        // Checking the risk-control radio moves the pager to index 2, so the radio group drives
        // the pager.
        assertEquals(2, ((android.support.v4.view.ViewPager) screen.findViewById(R.id.my_investment_viewpager)).getCurrentItem());
    }

    @Test
    public void demandProjectDetailsListTheInvestors() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsAliveBaoAndAliveActivity.class)
                .putExtra("mark", "2").putExtra("listNo", "0").putExtra("loanId", "");
        final ProjectDetailsAliveBaoAndAliveActivity screen = Robolectric.buildActivity(ProjectDetailsAliveBaoAndAliveActivity.class, intent).setup().get();
        waitFor(() -> screen.investUsers.size() == 10);
        // no podium for the demand product; the rows and the page count are shown
        assertTrue(screen.refreshListView.getmListView().getAdapter().getCount() >= 10);
        pullDownAndScroll(screen.refreshListView);
        waitFor(() -> !screen.refreshListView.isRefreshing() && screen.investUsers.size() == 10);
        // After the refresh titleText reads "2"; only this value is checked.
        assertEquals("2", screen.titleText);
        failedLoadsEnd(backend, "/Cxf_app/loan/getInvestmentRecords", screen.refreshListView, () -> screen.investUsers.size());
    }

    @Test
    public void investorListsShowTheFirstPage() throws Exception {
        // A bare intent is enough because buildActivity already names the class; only loanId is
        // supplied.
        final InvestmentListActivity_ list = Robolectric.buildActivity(InvestmentListActivity_.class,
                new Intent().putExtra("loanId", "1001")).setup().get();
        waitFor(() -> list.investors.size() == 10);
        assertEquals("投资列表", list.titleView.getText().toString());
        // pulled down, it reloads page 1; the list can be scrolled on meanwhile
        pullDownAndScroll(list.refreshListView);
        waitFor(() -> !list.refreshListView.isRefreshing() && list.investors.size() == 10);

        final AliveBaoInvestListActivity demand = Robolectric.buildActivity(AliveBaoInvestListActivity.class,
                new Intent().putExtra("loanId", "")).setup().get();
        waitFor(() -> demand.investors.size() == 10);
        pullDownAndScroll(demand.listView);
        waitFor(() -> !demand.listView.isRefreshing() && demand.investors.size() == 10);
        ListView rows = demand.listView.getmListView();
        // Unlike the project-details list, this adapter counts exactly the 10 investors, with no
        // header.
        assertEquals(10, rows.getAdapter().getCount());

        // an investor with an empty nickname is shown as it is
        demand.investors.get(0).nickName = "";
        // Building a row with an empty nickname must not throw; that is all these two calls check.
        rows.getAdapter().getView(0, null, rows);
        list.investors.get(0).nickName = "";
        ListView listRows = list.refreshListView.getmListView();
        listRows.getAdapter().getView(0, null, listRows);
        // a page that fails to come is asked for again, and a failed reload stops refreshing
        failedLoadsEnd(backend, "/Cxf_app/loan/getInvestmentRecords", list.refreshListView, () -> list.investors.size());
        failedLoadsEnd(backend, "/Cxf_app/loan/getInvestmentRecords", demand.listView, () -> demand.investors.size());
    }

    @Test
    public void projectInfoAndSafeguardPages() throws Exception {
        // Gson builds a minimal LoanInfoBean whose only field is loanType "0", which is enough for
        // the info page to choose its layout.
        LoanInfoBean loan = new com.google.gson.Gson().fromJson(
                "{\"data\":{\"code\":\"0000\",\"data\":{\"loanType\":\"0\"}}}", LoanInfoBean.class);
        ProjectInfoActivity_ info = Robolectric.buildActivity(ProjectInfoActivity_.class,
                new Intent().putExtra("loanitem", loan)).setup().get();
        // loanType "0" shows sl_stable and hides sl_live.
        assertEquals(View.VISIBLE, info.findViewById(R.id.sl_stable).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.sl_live).getVisibility());
        info.findViewById(R.id.tv_terminal).performClick();
        assertEquals(ProtocalActivity.class.getName(), nextStartedClass());

        SafeGuardActivity safe = Robolectric.buildActivity(SafeGuardActivity.class).setup().get();
        assertEquals("安全保障", text(safe, R.id.tv_title_text));
        // The left title button finishes the safeguard page.
        safe.findViewById(R.id.btn_title_left).performClick();
        assertTrue(safe.isFinishing());
    }
}
