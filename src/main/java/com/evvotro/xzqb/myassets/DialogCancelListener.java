/*
 * Cancel callback for DepositActivityTwo dialogs. It dismisses the dialog and, when finishOnCancel
 * was set at construction, also finishes the activity, so one class serves dialogs that leave the
 * page and dialogs that stay on it.
 */
package com.evvotro.xzqb.myassets;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final DepositActivityTwo activity;
    final boolean finishOnCancel;

    DialogCancelListener(DepositActivityTwo activity, boolean finishOnCancel) {
        this.activity = activity;
        this.finishOnCancel = finishOnCancel;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        if (this.finishOnCancel) {
            activity.finish();
        }
    }

}
