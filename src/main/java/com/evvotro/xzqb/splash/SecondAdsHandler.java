/*
 * Main-thread handler driving the SecondAdvsActivity countdown. Each message 0 either calls
 * goToMain once the count is zero, or decrements the count, updates the nextButton text and calls
 * startCountdown again.
 */
package com.evvotro.xzqb.splash;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class SecondAdsHandler extends Handler {
    final SecondAdvsActivity activity;

    SecondAdsHandler(SecondAdvsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Example: starting from 3, successive messages show 2, 1 and 0. The message after
                // 0 is shown calls goToMain.
                if (this.activity.countdown == 0) {
                    this.activity.goToMain();
                } else {
                    this.activity.countdown = this.activity.countdown - 1;
                    this.activity.nextButton.setText("  " + this.activity.countdown + "\u79d2(\u8df3\u8fc7)  ");
                    this.activity.startCountdown();
                }
                break;
            case 3:
                Bitmap bitmap = (Bitmap) msg.obj;
                break;
            default:
                break;
        }
    }
}
