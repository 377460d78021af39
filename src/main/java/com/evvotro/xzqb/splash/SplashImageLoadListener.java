/*
 * Glide listener for the splash ad image, created by SplashHandler. On success it reveals the skip
 * button and ad logo layout and makes adImage clickable through SplashAdClickListener, reaching
 * the activity through that handler.
 */
package com.evvotro.xzqb.splash;

import android.util.Log;
import android.view.View;

class SplashImageLoadListener implements com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    final SplashHandler handler;

    SplashImageLoadListener(SplashHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target,
            boolean isFirstResource) {
        // Returning false lets Glide handle the failure. The skip button, logo layout and click
        // handler stay as they were.
        return false;
    }

    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
            String model,
            com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target,
            boolean isFromMemoryCache,
            boolean isFirstResource) {
        Log.e(SplashActivity.TAG, "onResourceReady:\u56fe\u7247\u52a0\u8f7d\u6210\u529f");
        this.handler.activity.skipButton.setVisibility(View.VISIBLE);
        this.handler.activity.adLogoLayout.setVisibility(View.VISIBLE);
        this.handler.activity.adImage.setOnClickListener(new SplashAdClickListener(this));
        // Returning false lets Glide still set the drawable on adImage.
        return false;
    }
}
