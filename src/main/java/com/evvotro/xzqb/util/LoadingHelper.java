/*
 * Wraps one non-cancelable loading dialog per helper, built on the first show and reused after
 * that. getInstance returns a new helper on each call, so a page must keep its own instance for
 * dismiss or hide to reach the dialog it showed.
 */
package com.evvotro.xzqb.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.evvotro.xzqb.R;

/**
 * 加载中对话框, 每个页面各有一个
 */
public class LoadingHelper {

    private final Context context;
    private Dialog dialog;

    private LoadingHelper(Context context) {
        this.context = context;
    }

    public static LoadingHelper getInstance(Context context) {
        return new LoadingHelper(context);
    }

    public void show() {
        // Activities that are finishing are skipped, so no dialog is attached to a window that is
        // going away.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        if (dialog == null) {
            dialog = new Dialog(context, R.style.dialog);
            dialog.setContentView(View.inflate(context, R.layout.dialog_loading, null));
            dialog.setCancelable(false);
        }
        if (!dialog.isShowing()) dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public void hide() {
        dismiss();
    }
}
