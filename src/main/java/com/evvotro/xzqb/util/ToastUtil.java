/*
 * The static handler, task and toast are shared by all callers; once ToastCancelTask clears the
 * toast, the next showToast builds a new Toast from its own context.
 */
package com.evvotro.xzqb.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * 多次显示时复用同一个 Toast，以最后一次的文字为准，3 秒后取消
 */
public class ToastUtil {

    /**
     * Handler() binds to the looper of the thread that first loads this class, and the cancel task
     * runs there.
     */
    private static Handler handler = new Handler();
    private static Runnable hideToastTask = new ToastCancelTask();
    static Toast toast;

    public static void showToast(Context context, String text) {
        handler.removeCallbacks(hideToastTask);
        if (null != toast) {
            toast.setText(text);
        } else {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }
        handler.postDelayed(hideToastTask, 3000);
        toast.show();
    }

}
