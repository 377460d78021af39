/*
 * Button handler for EarlyRedemption dialogs that only dismisses the dialog it was given. Unlike
 * DialogDismissClickListener, it never finishes the activity.
 */
package com.evvotro.xzqb.myassets;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener2 implements View.OnClickListener {

    final EarlyRedemption activity;
    final Dialog dialog;

    DialogDismissClickListener2(EarlyRedemption activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
