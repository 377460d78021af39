package com.evvotro.xzqb.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XEditTextTest {

    @Test
    public void phoneIsGroupedThreeFourFourAndTheClearIconEmptiesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XEditText edit = new XEditText(activity, null);
        activity.setContentView(edit);
        shadowOf(Looper.getMainLooper()).idle();

        edit.setText("1381234");
        assertEquals("138 1234", edit.getText().toString());
        edit.getText().append("5678");
        assertEquals("138 1234 5678", edit.getText().toString());
        assertEquals("13812345678", edit.getNonSeparatorText());
        edit.setTextToSeparate("139 0000 1111");
        assertEquals("139 0000 1111", edit.getText().toString());

        // the clear icon shows only while focused and not empty
        assertNull(edit.getCompoundDrawables()[2]);
        edit.requestFocus();
        assertNotNull(edit.getCompoundDrawables()[2]);

        long now = SystemClock.uptimeMillis();
        float x = edit.getWidth() - 2;
        edit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        edit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        assertEquals("", edit.getNonSeparatorText());
        assertNull(edit.getCompoundDrawables()[2]);
    }
}
