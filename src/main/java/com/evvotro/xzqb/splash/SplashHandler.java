/*
 * Main-thread handler for message 3, posted by FirstLaunchThread. If emptyString holds an image
 * URL, Glide loads it into adImage and the activity's timerTask is scheduled for 3500 ms.
 * Otherwise the task is scheduled for 1000 ms. In both cases the task calls goToMain.
 */
package com.evvotro.xzqb.splash;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.evvotro.xzqb.util.LogUtil;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                LogUtil.info(SplashActivity.TAG, "\u7761\u5b8c\u5224\u65ad\u5730\u5740\u662f\u5426\u5b58\u5728:imageURL:" + this.activity.emptyString);

                if (!TextUtils.isEmpty(this.activity.emptyString)) {
                    // Off the main thread the Glide load is skipped, but the 3500 ms timer is
                    // still scheduled.
                    if (com.bumptech.glide.util.Util.isOnMainThread()) {
                        this.activity.adImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        com.bumptech.glide.Glide.with(this.activity).load(this.activity.emptyString).listener(new SplashImageLoadListener(this)).into(this.activity.adImage);
                    }
                    // The return keeps the 1000 ms schedule below from also running. A TimerTask
                    // can be scheduled only once, so a second schedule would throw
                    // IllegalStateException.
                    this.activity.timer.schedule(this.activity.timerTask, 3500);
                    return;
                }
                LogUtil.info(SplashActivity.TAG, "\u56fe\u7247\u5730\u5740\u4e3a\u7a7a");
                this.activity.timer.schedule(this.activity.timerTask, 1000);
                break;
            default:
                break;
        }
    }
}
