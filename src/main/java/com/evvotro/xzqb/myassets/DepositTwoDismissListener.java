/*
 * Click listener that dismisses DepositActivityTwo's confirmDialog on each tap and leaves the
 * activity itself open.
 */
package com.evvotro.xzqb.myassets;

import android.view.View;

class DepositTwoDismissListener implements View.OnClickListener {
    private final DepositActivityTwo activity;

    DepositTwoDismissListener(DepositActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
