/*
 * Converts dp to whole pixels using the screen density, rounded to nearest.
 */
package com.evvotro.xzqb.util;

import android.content.Context;

/**
 * dp 转 px
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds instead of truncating. For example, 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5.0, which is 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
