/*
 * Tests the gesture lock screens by drawing patterns on GestureLockView with synthetic touch
 * events. setUp logs a user in, stores the pattern 1235 with gestures turned on, and resets
 * UnlockGesturePasswordActivity.lifecycleState and MainActivity.gestureUnlocked. Those two statics
 * would otherwise keep values from an earlier test. Between drawings, waitForTouch sleeps past the
 * time the view shows a finished pattern, since a drawing made sooner would be ignored.
 */
package com.evvotro.xzqb.more;

import static com.evvotro.xzqb.more.MoreTestSupport.idle;
import static com.evvotro.xzqb.more.MoreTestSupport.loggedIn;
import static com.evvotro.xzqb.more.MoreTestSupport.prefs;
import static com.evvotro.xzqb.more.MoreTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.view.GestureLockView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    @Before
    public void setUp() {
        loggedIn("张三", 0);
        prefs().edit().putString("drawKey", "1235").putBoolean("gesturepassword", true).commit();
        UnlockGesturePasswordActivity.lifecycleState = 0;
        MainActivity.gestureUnlocked = false;
    }

    /** A finger drawn through the numbered points (1 top left … 9 bottom right). */
    static void draw(GestureLockView view, int... points) {
        // The grid is a square of three cells on the view's shorter side, centred in the other
        // direction.
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        float left = (view.getWidth() - cell * 3) / 2;
        float top = (view.getHeight() - cell * 3) / 2;
        // One timestamp serves every event of the stroke.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // Point numbers run in rows: on a 480 by 600 view the cell is 160 and top is 60, so
            // point 5 is column 1, row 1, touched at 240, 300.
            float x = left + cell * ((points[i] - 1) % 3 + 0.5f);
            float y = top + cell * ((points[i] - 1) / 3 + 0.5f);
            // The first point presses and the rest move; the finger lifts at the last point.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        idle();
    }

    /** The view takes no touch while a finished pattern is still shown (about a second). */
    static void waitForTouch() throws InterruptedException {
        // Longer than the roughly one second a finished pattern stays shown.
        Thread.sleep(1300);
        idle();
    }

    static UnlockGesturePasswordActivity lockScreen() {
        // Opened as if from MainActivity; a correct pattern then sets
        // MainActivity.gestureUnlocked.
        Intent intent = new Intent().putExtra("MainActivity", true);
        return Robolectric.buildActivity(UnlockGesturePasswordActivity.class, intent).setup().get();
    }

    static String hint(UnlockGesturePasswordActivity screen) {
        return ((TextView) screen.findViewById(R.id.gesturepwd_unlock_text)).getText().toString();
    }

    @Test
    public void theStoredPatternUnlocksAndAWrongOneIsRefused() throws Exception {
        UnlockGesturePasswordActivity screen = lockScreen();
        assertEquals("*三", ((TextView) screen.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("138 **** 1111", ((TextView) screen.findViewById(R.id.tv_user_account)).getText().toString());
        // 1, 2, 3 is the stored 1235 without its last point, so it is refused.
        draw(screen.gestureLockView, 1, 2, 3);
        assertEquals("密码错误！", hint(screen));
        assertFalse(screen.isFinishing());
        waitForTouch();
        // The full stored pattern unlocks and finishes the screen.
        draw(screen.gestureLockView, 1, 2, 3, 5);
        assertEquals("密码正确", hint(screen));
        assertTrue(screen.isFinishing());
        assertTrue(MainActivity.gestureUnlocked);
    }

    @Test
    public void forgottenGestureGoesToLoginAndSwitchingWaysSaysWhereFrom() throws Exception {
        UnlockGesturePasswordActivity screen = lockScreen();
        screen.findViewById(R.id.tv_gesturepwd_change_ways).performClick();
        // Switching ways starts login for a result with request code 2 and marks where it came
        // from.
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started(login.intent));
        assertEquals(2, login.requestCode);
        assertTrue(login.intent.getBooleanExtra("UnlockGesturePasswordActivity", false));

        // Forgetting the gesture starts login with the phone, turns gestures off and clears
        // lastLoginUserid.
        screen.findViewById(R.id.tv_gesturepwd_forget_password).performClick();
        Intent forgot = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started(forgot));
        assertEquals(MoreTestSupport.PHONE, forgot.getStringExtra("phone"));
        assertFalse(prefs().getBoolean("gesturepassword", true));
        // Default null, so the empty string proves it was written, not removed.
        assertEquals("", prefs().getString("lastLoginUserid", null));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSecondDrawingThatDiffersIsRefusedUntilItMatches() throws Exception {
        CreateGesturePasswordActivity screen = Robolectric.buildActivity(CreateGesturePasswordActivity.class).setup().get();
        TextView hint = (TextView) screen.findViewById(R.id.gesturepwd_create_text);
        // The first drawing is kept and a second one asked for.
        draw(screen.gestureLockView, 1, 4, 7);
        assertEquals("请再次绘制！", hint.getText().toString());
        waitForTouch();
        draw(screen.gestureLockView, 3, 6, 9);
        assertEquals("二次输入不一致，请重新输入", hint.getText().toString());
        // Finishing stays off while the two drawings differ.
        assertFalse(screen.findViewById(R.id.btn_finishDraw).isEnabled());
        waitForTouch();
        // A third drawing equal to the first succeeds.
        draw(screen.gestureLockView, 1, 4, 7);
        assertEquals("绘制成功！", hint.getText().toString());
        assertTrue(screen.findViewById(R.id.btn_finishDraw).isEnabled());
        // redrawing starts over
        screen.findViewById(R.id.btn_onDraw).performClick();
        assertEquals("", screen.drawKey);
        assertFalse(screen.findViewById(R.id.btn_finishDraw).isEnabled());
        // The new pattern is not saved before finishing: the stored key is still the one setUp
        // wrote.
        assertEquals("1235", prefs().getString("drawKey", ""));
    }
}
