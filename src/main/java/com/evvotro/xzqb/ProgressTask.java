/*
 * Each timer tick posts a ProgressRunnable to the activity's timerHandler, moving the work off the
 * Timer thread.
 */
package com.evvotro.xzqb;

import java.util.TimerTask;

class ProgressTask extends TimerTask {
    final BaseActivity activity;

    ProgressTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.timerHandler.post(new ProgressRunnable(this));
    }
}
