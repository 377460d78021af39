package com.evvotro.xzqb.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DropDownScrollViewTest {

    int pulls;

    @Test
    public void aPullAtTheTopStretchesTheHeaderThenSpringsBackAndTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DropDownScrollView scrollView = new DropDownScrollView(activity, null);
        // as in the assets tab: the zoom image and the header share a FrameLayout
        FrameLayout top = new FrameLayout(activity);
        ImageView zoom = new ImageView(activity);
        RelativeLayout header = new RelativeLayout(activity);
        top.addView(zoom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160));
        top.addView(header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160));
        scrollView.addView(top);
        activity.setContentView(scrollView);
        shadowOf(Looper.getMainLooper()).idle();
        int width = zoom.getWidth();

        scrollView.bindPullDownViews(zoom, header);
        scrollView.setDropDownScrollViewPullDownListener(new DropDownScrollView.PullDownListener() {
            @Override
            public void ScrollViewPullDown() {
                pulls++;
            }
        });
        long now = SystemClock.uptimeMillis();
        scrollView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
        scrollView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 100, 0));
        scrollView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 180, 0));
        // half the finger's 80 px
        assertEquals(200, header.getLayoutParams().height);
        assertEquals(200, zoom.getLayoutParams().height);
        assertEquals(width * 200 / 160, zoom.getLayoutParams().width);
        assertEquals(0, pulls);

        scrollView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 180, 0));
        assertEquals(1, pulls);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(160, header.getLayoutParams().height);
        assertEquals(160, zoom.getLayoutParams().height);
        assertEquals(width, zoom.getLayoutParams().width);
        assertTrue(width > 0);
    }
}
