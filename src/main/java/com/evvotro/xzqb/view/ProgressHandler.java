/*
 * Handler that, on each message, shows the bar's current progress and then asks the bar to
 * advance.
 */
package com.evvotro.xzqb.view;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

    final IncreaseProcessBar progressBar;

    ProgressHandler(IncreaseProcessBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The stored value is applied before increaseProgress runs, so each message displays the
        // value reached on the previous step.
        this.progressBar.setProgress(this.progressBar.currentProgress);
        this.progressBar.increaseProgress();
    }
}
