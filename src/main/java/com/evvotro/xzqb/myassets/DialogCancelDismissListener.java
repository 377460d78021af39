/*
 * Cancel callback for EarlyRedemption dialogs. When a dialog is cancelled it is dismissed, and
 * nothing on the activity is touched.
 */
package com.evvotro.xzqb.myassets;

import android.content.DialogInterface;

/**
 * dialog取消监听
 */
class DialogCancelDismissListener implements DialogInterface.OnCancelListener {

    final EarlyRedemption activity;

    DialogCancelDismissListener(EarlyRedemption activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
