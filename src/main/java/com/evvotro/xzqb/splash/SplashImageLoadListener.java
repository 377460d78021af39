package com.evvotro.xzqb.splash;

import android.util.Log;

/**
 * Listener for the splash ad image. Only the success callback changes the UI.
 */
class SplashImageLoadListener implements com.bumptech.glide.g.f<String, com.bumptech.glide.load.resource.b.b_2> {
    final SplashHandler handler;

    SplashImageLoadListener(SplashHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean a(Exception e, String model, com.bumptech.glide.g.b.m<com.bumptech.glide.load.resource.b.b_2> target,
            boolean isFirstResource) {
        // A failed load leaves the skip button and logo hidden, and the timer still goes to main.
        return false;
    }

    @Override
    public boolean a(com.bumptech.glide.load.resource.b.b_2 resource,
            String model,
            com.bumptech.glide.g.b.m<com.bumptech.glide.load.resource.b.b_2> target,
            boolean isFromMemoryCache,
            boolean isFirstResource) {
        Log.e(SplashActivity.TAG, "onResourceReady:\u56fe\u7247\u52a0\u8f7d\u6210\u529f");
        // Skip, logo and the tap target appear only once the image is ready, and 0 is
        // View.VISIBLE.
        this.handler.activity.skipButton.setVisibility(0);
        this.handler.activity.adLogoLayout.setVisibility(0);
        this.handler.activity.adImage.setOnClickListener(new SplashAdClickListener(this));
        return false;
    }
}
