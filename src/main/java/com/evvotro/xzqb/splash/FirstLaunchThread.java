/*
 * Worker thread that waits two seconds and then picks the next screen. If checkVersionChanged
 * reports a change, it finishes the splash, opens GuideActivity and sets "is_first" to false
 * through the supplied editor. Otherwise it posts message 3 so SplashHandler continues the normal
 * flow.
 */
package com.evvotro.xzqb.splash;

import android.content.Intent;
import android.content.SharedPreferences;

import com.evvotro.xzqb.util.LogUtil;

class FirstLaunchThread extends Thread {
    final SplashActivity activity;
    final SharedPreferences.Editor editor;

    FirstLaunchThread(SplashActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public void run() {
        try {
            if (this.activity.checkVersionChanged()) {
                LogUtil.info(SplashActivity.TAG, "\u7b2c\u4e00\u6b21\u8fdb");
                // The sleep runs on this worker thread, so the UI thread is not blocked during the
                // wait.
                Thread.sleep(2000);
                this.activity.finish();
                Intent intent = new Intent(this.activity, GuideActivity.class);
                this.activity.startActivity(intent);
                this.editor.putBoolean("is_first", false);
                this.editor.commit();
                return;
            }
            // A further 2000 ms delay is applied before SplashHandler handles message 3.
            this.activity.handler.sendEmptyMessageDelayed(3, 2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
