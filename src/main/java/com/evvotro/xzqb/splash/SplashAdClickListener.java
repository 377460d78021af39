/*
 * Click handler for the loaded splash ad. It passes unusedStringB and then unusedStringA, as
 * stored by AdResponseListener, to openAdPage. It then finishes the splash activity so Back does
 * not return to it.
 */
package com.evvotro.xzqb.splash;

import android.view.View;

class SplashAdClickListener implements View.OnClickListener {
    final SplashImageLoadListener listener;

    SplashAdClickListener(SplashImageLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        this.listener.handler.activity.openAdPage(this.listener.handler.activity,
                this.listener.handler.activity.unusedStringB,
                this.listener.handler.activity.unusedStringA);

        this.listener.handler.activity.finish();
    }
}
