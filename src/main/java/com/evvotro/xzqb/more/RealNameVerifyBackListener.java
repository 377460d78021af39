/*
 * Back button handler for the real-name verification screen. A click just finishes that activity.
 */
package com.evvotro.xzqb.more;

import android.view.View;

/**
 * 实名认证页返回按钮监听
 */
class RealNameVerifyBackListener implements View.OnClickListener {

    final RealNameVerifyActivity activity;

    RealNameVerifyBackListener(RealNameVerifyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
