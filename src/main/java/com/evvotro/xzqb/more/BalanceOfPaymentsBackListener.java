/*
 * Closes the balance-of-payments screen when its back view is clicked, by finishing the activity
 * it was given.
 */
package com.evvotro.xzqb.more;

import android.view.View;

class BalanceOfPaymentsBackListener implements View.OnClickListener {
    final BalanceOfPaymentsActivity activity;

    BalanceOfPaymentsBackListener(BalanceOfPaymentsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
