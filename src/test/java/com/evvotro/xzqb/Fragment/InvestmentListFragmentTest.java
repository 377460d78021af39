/*
 * Tests the investor list fragment by hosting it in a plain FragmentActivity whose intent carries
 * loanId 301, with the stub backend answering the investment-records path. Once opened, the
 * fragment requests the first page. pull drags the pull-to-refresh list up to load more or down to
 * start over, and rows and investor read the adapter count and the text of laid-out rows. Tests
 * wait on the row count or the toast because replies arrive asynchronously.
 */
package com.evvotro.xzqb.Fragment;

import static com.evvotro.xzqb.Fragment.TabsTestSupport.idle;
import static com.evvotro.xzqb.Fragment.TabsTestSupport.toast;
import static com.evvotro.xzqb.TestSupport.drag;
import static com.evvotro.xzqb.TestSupport.failedLoadsEnd;
import static com.evvotro.xzqb.TestSupport.pullDownAndScroll;
import static com.evvotro.xzqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvotro.xzqb.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Backend;

/** The investor list of a product, in a host started with the product's loanId. */
@RunWith(RobolectricTestRunner.class)
public class InvestmentListFragmentTest {
    static final String PATH = "/app/loan/getInvestmentRecords";
    Backend backend;
    InvestmentListFragment fragment;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    void open() {
        // loanId goes on the host's intent, and no fragment arguments are set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class).putExtra("loanId", "301");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        fragment = new InvestmentListFragment();
        // commitNow attaches the fragment synchronously, so its views exist when open returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    int rows() {
        ListView list = fragment.lv_investmentlist;
        // Before any adapter is set, rows reports 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    void layOut() {
        // Robolectric does no layout by itself, and measuring and laying out at 480×3000 creates
        // the rows as child views.
        fragment.ptrlv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        fragment.ptrlv.layout(0, 0, 480, 3000);
    }

    /** A finger drag on the list: down (dy > 0) or up (dy < 0), past the loading header/footer, then release. */
    void pull(int dy) {
        // Down drags start near the top and up drags near the bottom, so the move stays inside the
        // list. For example, pull(-800) passes y 2900, 2700, 2620 and 2100.
        int y = dy > 0 ? 100 : 2900;
        drag(fragment.ptrlv, 3000, y, y + dy / 4, y + dy / 4 + dy / 10, y + dy);
        // idle runs the release callbacks and the request they start.
        idle();
    }

    String investor(int position) {
        layOut();
        View row = fragment.lv_investmentlist.getChildAt(position);
        return ((TextView) row.findViewById(R.id.tv_list_investmentor)).getText().toString();
    }

    @Test
    public void investorsShowTenAPageAndPullingUpLoadsTheNext() throws Exception {
        open();
        // The first page holds 10 rows and takes a single call.
        waitFor(() -> rows() == 10);
        assertEquals("张*明", investor(0));
        assertEquals("138 **** 5678", investor(1));
        assertEquals(1, backend.calls.size());

        // The next page adds 2 rows for 12 in all. A further pull makes no request and toasts
        // 没有更多了, so the call count stays at 2.
        pull(-800);
        waitFor(() -> rows() == 12);
        pull(-800);
        waitFor(() -> "没有更多了...".equals(toast()));
        assertEquals(2, backend.calls.size());

        pullDownAndScroll(fragment.ptrlv);           // pull down: page 1 again, from scratch
        waitFor(() -> backend.calls.size() == 3 && rows() == 10);
        // After the reload, the refresh state is cleared.
        assertEquals(false, fragment.ptrlv.isRefreshing());
        failedLoadsEnd(backend, PATH, fragment.ptrlv, this::rows);
    }

    @Test
    public void noInvestorsShowsTheEmptyNoticeAndARefusalItsMessage() throws Exception {
        // A totalPageNumber of 0 with an empty investUsers array shows fl_container and hides the
        // list.
        backend.route(PATH, req -> new JSONObject().put("data", new JSONObject().put("code", "0000")
                .put("totalPageNumber", "0").put("investUsers", new JSONArray())));
        open();
        waitFor(() -> fragment.fl_container.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.lv_investmentlist.getVisibility());

        // A refused reply, with a code other than 0000, toasts its message and leaves no rows.
        // open builds a new host, so this runs on a fresh fragment.
        backend.route(PATH, req -> new JSONObject().put("data",
                new JSONObject().put("code", "1001").put("message", "标的不存在")));
        open();
        waitFor(() -> "标的不存在".equals(toast()));
        assertEquals(0, rows());
    }
}
