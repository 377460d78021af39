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
public class GestureLockViewTest {

    GestureLockView lockView;
    final List<String> results = new ArrayList<String>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        lockView = new GestureLockView(activity, null);
        // a 300 px square: point n (1..9) sits at the centre of cell n, 100 px apart
        lockView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        lockView.layout(0, 0, 300, 300);
        lockView.setOnGestureFinishListener(new GestureLockView.GestureLockCallback() {
            @Override
            public void onGestureResult(boolean isMatch, String key) {
                results.add(isMatch + ":" + key);
            }
        });
    }

    /** Drags through the centres of the given points, then lifts the finger. */
    void draw(int... points) {
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = 50 + (points[i] - 1) % 3 * 100;
            float y = 50 + (points[i] - 1) / 3 * 100;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            lockView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
            if (i == points.length - 1) {
                lockView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    @Test
    public void thePointsTouchedInOrderAreThePatternComparedWithTheKey() throws Exception {
        lockView.setKey("1235");
        draw(1, 2, 3, 5);
        assertEquals("true:1235", results.get(0));
        // the grid ignores touch until it has cleared itself
        assertFalse(lockView.touchable);
        draw(7, 8);
        assertEquals(1, results.size());
        long end = System.currentTimeMillis() + 3000;
        while (!lockView.touchable && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(lockView.selectedPoints.isEmpty());

        // a point passed over twice counts once; a wrong pattern is reported with what was drawn
        draw(1, 2, 1, 3);
        assertEquals("false:123", results.get(1));
    }

    @Test
    public void withNoKeyTheFirstPatternBecomesTheKey() {
        lockView.setKey("");
        draw(1, 5, 9);
        lockView.resetDraw();
        draw(1, 5, 9);
        lockView.resetDraw();
        draw(3, 5, 7);
        assertEquals("[true:159, true:159, false:357]", results.toString());
    }
}
