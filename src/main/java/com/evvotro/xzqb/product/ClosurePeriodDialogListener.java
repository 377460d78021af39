/*
 * Shows an informational one-button dialog instead of starting a redemption;
 * SuccessivelyDetailBinder attaches it to the redeem button for paid and processing orders.
 */
package com.evvotro.xzqb.product;

import android.view.View;

class ClosurePeriodDialogListener implements View.OnClickListener {
    final SuccessivelyDetailBinder binder;

    ClosurePeriodDialogListener(SuccessivelyDetailBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        binder.activity.showDialog(binder.activity, false, "亲爱的用户：",
                "       您好！现在处于未计息状态，预计次日计息，封闭期后可赎回。",
                "确定");
    }
}
