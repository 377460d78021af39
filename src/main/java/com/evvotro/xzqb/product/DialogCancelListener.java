/*
 * Cancelling the dialog dismisses it and also finishes the owning BuySuccessAcitity, so the user
 * leaves the purchase-result screen.
 */
package com.evvotro.xzqb.product;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final BuySuccessAcitity activity;

    DialogCancelListener(BuySuccessAcitity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
