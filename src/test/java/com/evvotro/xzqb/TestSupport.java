package com.evvotro.xzqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvotro.xzqb.view.PullToRefreshListView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import stub.backend.Backend;

/** Waiting for what the app does on the main looper and what the stand-in backend answers; calling in as a page does. */
public final class TestSupport {

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier condition) throws Exception {
        waitFor(15000, condition);
    }

    public static void waitFor(long millis, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(50);
        }
    }

    /** The same, with the main looper's clock moving on 100 ms a turn, for the app's timers. */
    public static void waitWhileTimePasses(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** Runs a page's call as a WebView runs it: on its own bridge thread, not the main one. */
    public static void onBridgeThread(Runnable call) throws Exception {
        Throwable[] thrown = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        }, "JavaBridge");
        bridge.start();
        bridge.join();
        if (thrown[0] != null) throw new AssertionError("the bridge call threw", thrown[0]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The invite popup is showing its share text; it is closed again for the next one. */
    public static void assertInviteShareShows() {
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        assertEquals("邀请好友获得奖励",
                ((TextView) share.getContentView().findViewById(R.id.tv_share_text)).getText().toString());
        share.dismiss();
    }

    /**
     * A finger drag on a pull-to-refresh view laid out 480 px wide and the given height: down at
     * the first y, through the others, and up at the last.
     */
    public static void drag(View view, int height, int... path) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
        long t = SystemClock.uptimeMillis();
        int last = path.length - 1;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, path[0], 0));
        for (int i = 1; i <= last; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, path[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, path[last], 0));
    }

    /**
     * A finger pulls the list down from its top and lets go, which reloads it; while the reload
     * is on its way, the finger scrolls the list on.
     */
    public static void pullDownAndScroll(PullToRefreshListView view) {
        drag(view, 400, 100, 300, 380, 900);
        view.getmListView().scrollListBy(300);
    }

    /**
     * A list showing the first of its pages, pulled up while its path answers nothing and then
     * again once it answers, shows the next page; a pull-down that fails leaves it refreshing no
     * more. The backend is reset after.
     */
    public static void failedLoadsEnd(Backend backend, String path, PullToRefreshListView view, IntSupplier rows)
            throws Exception {
        int[] finished = {0};
        ((App) RuntimeEnvironment.getApplication()).getRequestQueue().addRequestFinishedListener(
                request -> finished[0] += request.getUrl().endsWith(path) ? 1 : 0);
        int firstPage = rows.getAsInt();
        backend.route(path, req -> null);   // no answer: the request fails
        drag(view, 3000, 2900, 2700, 2620, 2100);
        waitFor(() -> finished[0] == 1);
        backend.reset();
        drag(view, 3000, 2900, 2700, 2620, 2100);
        waitFor(() -> rows.getAsInt() > firstPage);
        backend.route(path, req -> null);
        drag(view, 3000, 100, 300, 380, 900);
        waitFor(() -> finished[0] == 3);
        assertFalse(view.isRefreshing());
        backend.reset();
    }
}
