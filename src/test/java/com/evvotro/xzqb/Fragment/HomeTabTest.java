/*
 * Tests the home tab under Robolectric against a stub backend whose replies each test can read,
 * replace with route, or count through backend.calls. openHome opens tab index 0 and keeps the
 * HomeFragment and its root view. text and calls are small readers over that view and over the
 * backend's call log. Replies arrive asynchronously, so tests poll with waitFor until the view or
 * the call count reaches the expected state before asserting. Some tests set up a logged-in user
 * first, which enables the paths that need one, such as the notice dialog and the borrow entry.
 */
package com.evvotro.xzqb.Fragment;

import static com.evvotro.xzqb.Fragment.TabsTestSupport.loggedIn;
import static com.evvotro.xzqb.Fragment.TabsTestSupport.nextIntent;
import static com.evvotro.xzqb.Fragment.TabsTestSupport.nextStarted;
import static com.evvotro.xzqb.Fragment.TabsTestSupport.openTab;
import static com.evvotro.xzqb.Fragment.TabsTestSupport.prefs;
import static com.evvotro.xzqb.Fragment.TabsTestSupport.toast;
import static com.evvotro.xzqb.TestSupport.drag;
import static com.evvotro.xzqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.loan.LoanWayActivity;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.product.AliveDetialFragmActivity;
import com.evvotro.xzqb.product.TerminalFragmActivity;
import com.evvotro.xzqb.register.ProtocalActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;

/** The 首页 tab: recommended product, banner, refresh, notices and the entry tiles. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Path of the recommended-product request, whose reply tests rewrite and whose calls they
     * count.
     */
    static final String TOP = "/api/loan/getRecommendLoan";
    Backend backend;
    HomeFragment home;
    View root;

    @Before
    public void setUp() throws Exception {
        // Kept in a field so that tests can route replies and count calls.
        backend = Backend.start();
    }

    void openHome() throws Exception {
        home = (HomeFragment) openTab(0);
        root = home.getView();
    }

    String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    long calls(String path) {
        // Counts exact path matches in the call log, which tells the first load apart from a
        // reload.
        return backend.calls.stream().filter(path::equals).count();
    }

    @Test
    public void recommendedProductShowsAndOpensItsDetail() throws Exception {
        // Reads the first product from the default reply, nested as data.data[0], so the
        // assertions compare against whatever the stub serves rather than fixed text.
        JSONObject top = backend.reply(TOP).getJSONObject("data").getJSONArray("data").getJSONObject(0);
        openHome();
        // The title appearing in tv_biao_title shows that the asynchronous reply has been bound to
        // the view.
        waitFor(() -> top.optString("title").equals(text(R.id.tv_biao_title)));
        // The loading overlay my_dialogBg is hidden once the data has arrived.
        assertEquals(View.GONE, root.findViewById(R.id.my_dialogBg).getVisibility());
        // The default product opens TerminalFragmActivity with its loanId and fromBuy set to true.
        root.findViewById(R.id.btn_buy_homefragment).performClick();
        Intent detail = nextIntent();
        assertEquals(TerminalFragmActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(top.getString("loanId"), detail.getStringExtra("loanId"));
        assertTrue(detail.getBooleanExtra("fromBuy", false));

        // Changing the same JSONObject makes the product loanType 1 with termCount 6 and termUnit
        // 3, and the route below serves it inside a code 0000 envelope.
        top.put("loanType", "1").put("loanId", "201").put("title", "节节升01期").put("termCount", "6").put("termUnit", "3");
        backend.route(TOP, req -> new JSONObject().put("data", new JSONObject().put("code", "0000")
                .put("data", new JSONArray().put(top))));
        // performClick runs the listener even while the error layout is hidden, so this forces a
        // new request.
        root.findViewById(R.id.error_lly).performClick();            // reload
        waitFor(() -> "节节升01期".equals(text(R.id.tv_biao_title)));
        // termCount 6 with termUnit 3 is shown as 6个月, so termUnit 3 selects the month suffix.
        assertEquals("6个月", text(R.id.tv_biao_term));
        // Tapping the product card also opens the detail, and loanType 1 sends it to
        // AliveDetialFragmActivity.
        root.findViewById(R.id.rl_biao_show).performClick();
        Intent alive = nextIntent();
        assertEquals(AliveDetialFragmActivity.class.getName(), alive.getComponent().getClassName());
        assertEquals("201", alive.getStringExtra("loanId"));
    }

    @Test
    public void expiredSessionLogsOutAndABadReplyShowsTheErrorLayout() throws Exception {
        loggedIn();
        // Code -0001 is the expired-session reply. The tab toasts, starts LoginActivity, stores
        // userId as an empty string and leaves topbean null.
        backend.route(TOP, req -> new JSONObject().put("data", new JSONObject().put("code", "-0001")
                .put("message", "登录过期")));
        openHome();
        waitFor(() -> "您的安全登录已过期，请重新登录".equals(toast()));
        assertEquals(LoginActivity.class.getName(), nextStarted());
        // The default "?" distinguishes a missing key from the cleared empty value.
        assertEquals("", prefs().getString("userId", "?"));
        assertEquals(null, home.topbean);

        // A data field that is a string rather than an object makes the reply unreadable. The tab
        // then shows the error layout and a network-error toast, and still hides the loading
        // overlay.
        backend.route(TOP, req -> new JSONObject().put("data", "维护中"));
        root.findViewById(R.id.error_lly).performClick();
        waitFor(() -> root.findViewById(R.id.error_lly).getVisibility() == View.VISIBLE);
        assertEquals("网络异常！", toast());
        assertEquals(View.GONE, root.findViewById(R.id.my_dialogBg).getVisibility());
    }

    @Test
    public void bannerLoopsFromTheFirstPageToTheLastAndBack() throws Exception {
        // Three ads with empty image URLs, so that only the page count and the wrapping are under
        // test.
        JSONArray ads = new JSONArray();
        for (String title : new String[]{"新春", "理财节", "邀请"}) {
            ads.put(new JSONObject().put("title", title).put("imageURL", "").put("adURL", "http://www.wallet.example/" + title));
        }
        backend.route("/Cxf_wallet_app/user/getStarBanner", req -> new JSONObject().put("data",
                new JSONObject().put("code", "0000").put("data", ads)));
        openHome();
        ViewPager pager = (ViewPager) root.findViewById(R.id.vp_banner);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(5, pager.getAdapter().getCount());             // 3 ads and a wrap page at each end
        // The pager starts on page 1, the first real ad, and not on wrap page 0.
        assertEquals(1, pager.getCurrentItem());
        // A jump without animation onto a wrap page is redirected at once. Page 0 becomes 3, the
        // last ad, and page 4 (count − 1) becomes 1.
        pager.setCurrentItem(0, false);
        assertEquals(3, pager.getCurrentItem());                     // before the first: the last ad
        pager.setCurrentItem(4, false);
        assertEquals(1, pager.getCurrentItem());                     // after the last: the first ad
    }

    @Test
    public void pullingDownReloadsTheHomeData() throws Exception {
        openHome();
        // Waits for the first load so that a count of 2 below can only come from the pull.
        waitFor(() -> calls(TOP) == 1);
        View ptr = root.findViewById(R.id.ptr_home);
        // The drag moves down through y 100, 300 and 340 to 900, past the refresh header, and its
        // release sends a second TOP request.
        drag(ptr, 3000, 100, 300, 340, 900);
        waitFor(() -> calls(TOP) == 2);
    }

    @Test
    public void aNewNoticeOpensTheNoticeBarAndItsDialog() throws Exception {
        loggedIn();
        openHome();
        // With a user set, a new notice opens a dialog, and polling is needed because the message
        // request answers asynchronously.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("活动公告", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("活动公告", text(R.id.notice_view));
        // While the notice bar shows, the title is hidden, and closing the bar swaps the two.
        assertEquals(View.GONE, root.findViewById(R.id.tv_title).getVisibility());
        root.findViewById(R.id.notice_view).performClick();          // closing the bar brings the title back
        assertEquals(View.GONE, root.findViewById(R.id.notice_view).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_title).getVisibility());
    }

    @Test
    public void aMessageReplyWithoutItsDataIsPassedOver() throws Exception {
        String messages = "/Cxf_app/center/getListNewMsgNew";
        loggedIn();
        // This reply has code and message at the top level and no data object, and the tab must
        // pass over it without showing the notice bar.
        backend.route(messages, req -> new JSONObject().put("code", "9999").put("message", "系统繁忙"));
        openHome();
        waitFor(() -> calls(messages) == 1);
        // The sleep and the always-true poll give a late callback a chance to run, so the GONE
        // check does not pass merely because the reply had not been handled yet.
        Thread.sleep(500);
        waitFor(() -> true);
        assertEquals(View.GONE, root.findViewById(R.id.notice_view).getVisibility());
    }

    @Test
    public void borrowAsksLoginThenOpensTheLoanChoice() throws Exception {
        openHome();
        // Without a user, borrowing goes to login, and after loggedIn the same button opens the
        // loan choice.
        root.findViewById(R.id.tv_loan).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());
        loggedIn();
        root.findViewById(R.id.tv_loan).performClick();
        assertEquals(LoanWayActivity.class.getName(), nextStarted());
    }

    @Test
    public void infoTilesOpenTheirPages() throws Exception {
        openHome();
        // Each row holds a view id name, the expected page title and the expected web URL.
        String[][] tiles = {
                {"tv_newbie", "新手福利", "http://www.finance.example/pcstatic/v2.0/newDetail.html?status=0"},
                {"tv_invite", "邀请好友", "http://www.finance.example/pcstatic/v2.0/invite_new.html"},
                {"tv_safety", "安全保障", "http://www.finance.example/pcstatic/v2.3/safety.html"},
                {"tv_yangguan", "阳光保险", "http://www.finance.example/pcstatic/v2.0/newy.html"},
        };
        for (String[] tile : tiles) {
            // getIdentifier resolves the id from its name in the app package, which is why the
            // table can hold plain strings.
            root.findViewById(root.getResources().getIdentifier(tile[0], "id", "com.evvotro.xzqb")).performClick();
            Intent page = nextIntent();
            assertEquals(ProtocalActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(tile[1], page.getStringExtra("title"));
            assertEquals(tile[2], page.getStringExtra("web"));
        }
        // With a user, the newbie tile's URL carries status=1 instead of status=0.
        loggedIn();
        root.findViewById(R.id.tv_newbie).performClick();
        assertEquals("http://www.finance.example/pcstatic/v2.0/newDetail.html?status=1", nextIntent().getStringExtra("web"));
    }
}
