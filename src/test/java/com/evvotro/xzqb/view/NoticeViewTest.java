package com.evvotro.xzqb.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.evvotro.xzqb.niceui.NoticeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoticeViewTest {

    final StringBuilder events = new StringBuilder();

    @Test
    public void aNoticeTextOpensTheBarAndATapClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoticeView notice = new NoticeView(activity, null);
        assertEquals(View.GONE, notice.getVisibility());
        notice.setStateChangeListener(new NoticeView.StateChangeListener() {
            @Override
            public void onOpened() {
                events.append("opened;");
            }

            @Override
            public void onClosed() {
                events.append("closed;");
            }
        });
        notice.setText("系统维护公告");
        assertEquals(View.VISIBLE, notice.getVisibility());
        // a new notice while open tells nothing new
        notice.setText("新手红包已发放");
        notice.performClick();
        assertEquals(View.GONE, notice.getVisibility());
        assertEquals("opened;closed;", events.toString());
    }
}
