package com.evvotro.xzqb.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshListViewTest {

    PullToRefreshListView refreshView;
    final List<Integer> modes = new ArrayList<Integer>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        refreshView = new PullToRefreshListView(activity, null);
        refreshView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        refreshView.layout(0, 0, 480, 800);
        refreshView.setOnRefreshListener(new PullToRefreshHelper.OnRefreshListener() {
            @Override
            public void onRefresh() {
                modes.add(PullToRefreshHelper.refreshMode);
            }
        });
    }

    /** A finger from y=from to y=to on the (empty) list, in steps of 20 px. */
    void drag(int from, int to) {
        long now = SystemClock.uptimeMillis();
        refreshView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, from, 0));
        int step = to > from ? 20 : -20;
        for (int y = from + step; step > 0 ? y <= to : y >= to; y += step) {
            refreshView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 240, y, 0));
        }
        refreshView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 240, to, 0));
    }

    @Test
    public void pullingPastTheHeaderRefreshesAndTellsTheDirection() {
        // a short pull only shows the header again
        drag(100, 180);
        assertTrue(modes.isEmpty());
        assertEquals(0, refreshView.getScrollY());

        drag(100, 500);
        assertEquals("[1]", modes.toString());
        assertTrue(refreshView.isRefreshing());
        // no second refresh while one runs
        drag(100, 500);
        assertEquals(1, modes.size());
        refreshView.onRefreshComplete();
        assertFalse(refreshView.isRefreshing());
        assertEquals(0, refreshView.getScrollY());

        drag(600, 200);
        assertEquals("[1, 2]", modes.toString());
    }
}
