/*
 * Click handler that sends SplashAdsActivity to goHome whenever its view is tapped.
 */
package com.evvotro.xzqb.splash;

import android.view.View;

class AdsCloseClickListener implements View.OnClickListener {
    final SplashAdsActivity activity;

    AdsCloseClickListener(SplashAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.goHome();
    }
}
