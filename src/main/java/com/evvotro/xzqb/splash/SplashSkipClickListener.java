/*
 * Click handler that calls goToMain on SplashActivity immediately, without waiting for the
 * scheduled timer task.
 */
package com.evvotro.xzqb.splash;

import android.view.View;

class SplashSkipClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashSkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.goToMain();
    }
}
