/*
 * Handles the result of each drawn gesture on the unlock screen. In keyLocked mode, failCount acts
 * as the step counter for drawing and confirming a pattern. Otherwise the draw is an unlock
 * attempt: a match returns result 1 with state false and finishes, and a mismatch shows an error.
 * drawKey holds the last matching input and is fed back to the view after a mismatch.
 */
package com.evvotro.xzqb.more;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.view.GestureLockView;

class UnlockGestureCallback implements GestureLockView.GestureLockCallback {
    final UnlockGesturePasswordActivity activity;

    UnlockGestureCallback(UnlockGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGestureResult(boolean isMatch, String inputKey) {

        Log.i("GestureLockAty", "index:" + activity.failCount);
        Log.i("Log", String.valueOf(isMatch));
        if (!isMatch) {
            // After a mismatch, the hint shakes and the view's key is reset to drawKey, the last
            // input that matched.
            activity.gestureLockView.setDrawSucceed(false);
            if (activity.keyLocked) {
                if (activity.failCount == 1) {
                    activity.hintText.setText("二次输入不一致，请重新输入");
                    activity.failCount = 1;
                } else if (activity.failCount == 1) {
                    activity.hintText.setText("请您重新绘制！");
                    activity.gestureLockView.setKey("");
                    activity.failCount = 0;
                }
            } else {
                // On an unlock mismatch the hint turns red, and failCount is left unchanged.
                activity.hintText.setTextColor(Color.parseColor("#ce3d3d"));
                activity.hintText.setText("密码错误！");
            }
            activity.hintText.startAnimation(activity.shakeAnimation);

            activity.gestureLockView.setKey(activity.drawKey);
        } else {

            if (activity.keyLocked) {
                // In keyLocked mode, failCount 0 means the first draw: the hint asks for a repeat
                // and failCount becomes 1. A matching draw at 1 marks the drawing as succeeded.
                if (activity.failCount == 0) {
                    activity.hintText.setText("请再次绘制！");
                    activity.failCount = 1;
                } else if (activity.failCount == 1) {
                    activity.hintText.setText("绘制成功！");
                    activity.gestureLockView.setDrawSucceed(true);
                }
            } else {
                activity.hintText.setTextColor(Color.BLACK);
                activity.hintText.setText("密码正确");
                if (activity.fromMainActivity) {
                    new MainActivity();
                    MainActivity.gestureUnlocked = true;
                }

                // state false marks an unlock, while the close button returns the same result code
                // 1 with state true.
                Intent intent = activity.getIntent();
                intent.putExtra("state", false);

                activity.setResult(1, intent);
                activity.finish();
                // The custom transition is applied after finish only when the screen was launched
                // from the main screen.
                if (activity.fromMainActivity) {
                    activity.overridePendingTransition(
                            R.anim.unclockshow_anim,
                            R.anim.unclockhidden_anim);
                }
            }
            // This is stored on every match, so a later mismatch restores this key.
            activity.drawKey = inputKey;
        }
    }
}
