// Stand-in for the Umeng update SDK under its shrunk name: the same agent as UmengUpdateAgent.
package com.umeng.update;

import android.content.Context;

public class c_2 extends UmengUpdateAgent {

    /** setUpdateListener for a listener under the shrunk name */
    public static void a(k listener) {
        setUpdateListener(listener);
    }

    /** The update dialog's button listener */
    public static void a(a_2 listener) {
        dialogListener = listener;
    }

    public static void a(UmengDownloadListener listener) {
        downloadListener = listener;
    }

    /** update */
    public static void a(Context context) {
        update(context);
    }

    /** With true, shows the update dialog for the update last reported. */
    public static void d(boolean show) {
        if (show) showUpdateDialog();
    }
}
