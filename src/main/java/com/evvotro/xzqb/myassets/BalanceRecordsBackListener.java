/*
 * Closes the balance records screen when the back view is tapped, without setting any result.
 */
package com.evvotro.xzqb.myassets;

import android.view.View;

class BalanceRecordsBackListener implements View.OnClickListener {
    final BalanceRecordsActivity activity;

    BalanceRecordsBackListener(BalanceRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
