/*
 * Button handler for DepositActivityTwo dialogs. It always dismisses the dialog it was built with
 * first, then finishes the activity only when finishOnDismiss is true.
 */
package com.evvotro.xzqb.myassets;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

    final DepositActivityTwo activity;
    final Dialog showFailInfoDialog;
    final boolean finishOnDismiss;

    DialogDismissClickListener(DepositActivityTwo activity, Dialog dialog, boolean finishOnDismiss) {
        this.activity = activity;
        this.showFailInfoDialog = dialog;
        this.finishOnDismiss = finishOnDismiss;
    }

    @Override
    public void onClick(View v) {
        showFailInfoDialog.dismiss();
        if (this.finishOnDismiss) {
            activity.finish();
        }
    }
}
