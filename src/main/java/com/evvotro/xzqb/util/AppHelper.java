/*
 * Only stores the Context it is given, in a final package-visible field.
 */
package com.evvotro.xzqb.util;

import android.content.Context;

/**
 * 页面持有的帮助对象
 */
public class AppHelper {

    final Context context;

    public AppHelper(Context context) {
        this.context = context;
    }
}
