/*
 * Timer task that calls goToMain on SplashActivity. SplashHandler schedules it 1000 or 3500 ms
 * after message 3.
 */
package com.evvotro.xzqb.splash;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
    final SplashActivity activity;

    SplashTimerTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.goToMain();
    }
}
