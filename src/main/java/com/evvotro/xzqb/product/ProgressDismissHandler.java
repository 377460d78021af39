/*
 * A Handler that ignores the message contents: on any message it dismisses the purchase-result
 * loading dialog if it is showing, then sets the field to null so a later message finds nothing to
 * dismiss.
 */
package com.evvotro.xzqb.product;

import android.os.Handler;
import android.os.Message;

class ProgressDismissHandler extends Handler {
    final BuySuccessAcitity activity;

    ProgressDismissHandler(BuySuccessAcitity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
            activity.loadingDialog = null;
        }
    }
}
