/*
 * Click handler that dismisses the one dialog passed to its constructor, whichever view is
 * clicked.
 */
package com.evvotro.xzqb.product;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final BuyActivityNew activity;
    final Dialog dialog;

    DismissDialogListener(BuyActivityNew activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
