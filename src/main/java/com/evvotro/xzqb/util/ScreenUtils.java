/*
 * Reads the screen height in pixels from the display metrics of the context given at construction.
 */
package com.evvotro.xzqb.util;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    private final Context context;

    public ScreenUtils(Context context) {
        this.context = context;
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
