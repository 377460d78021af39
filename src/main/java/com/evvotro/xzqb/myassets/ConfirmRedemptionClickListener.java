/*
 * Confirm button of the redemption dialog: asks EarlyRedemption to submit the redemption, then
 * dismisses the dialog that holds the button.
 */
package com.evvotro.xzqb.myassets;

import android.app.Dialog;
import android.view.View;

class ConfirmRedemptionClickListener implements View.OnClickListener {

    final EarlyRedemption activity;
    final Dialog dialog;

    ConfirmRedemptionClickListener(EarlyRedemption activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.submitRedemption();
        dialog.dismiss();
    }
}
