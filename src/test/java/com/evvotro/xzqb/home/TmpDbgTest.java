package com.evvotro.xzqb.home;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.time.Duration;
@RunWith(RobolectricTestRunner.class)
public class TmpDbgTest {
    @Test public void t() throws Exception {
        stub.backend.Backend.start();
        MainActivity m = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        for (int i = 0; i < 30; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(30); }
        dump(m.getWindow().getDecorView(), "");
    }
    static void dump(View v, String ind) {
        System.out.println("DBG" + ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + " y=" + v.getTop());
        if (v instanceof ViewGroup && ind.length() < 24) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
