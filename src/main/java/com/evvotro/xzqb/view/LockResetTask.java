/*
 * Timer task that resets a GestureLockView after a gesture: it clears the touch point,
 * unhighlights every point, empties the selection and path, and re-enables touch.
 */
package com.evvotro.xzqb.view;

import java.util.TimerTask;

class LockResetTask extends TimerTask {

    final GestureLockView lockView;

    LockResetTask(GestureLockView lockView) {
        this.lockView = lockView;
    }

    @Override
    public void run() {
        // reset
        this.lockView.touchX = this.lockView.touchY = 0;
        for (int i = 0; i < this.lockView.points.length; i++) {
            this.lockView.points[i].setHighlighted(false);
        }
        this.lockView.selectedPoints.clear();
        this.lockView.linePath.reset();
        this.lockView.touchable = true;
        // The task runs on the timer's thread, so the redraw is requested with postInvalidate,
        // which may be called off the UI thread.
        this.lockView.postInvalidate();
    }
}
