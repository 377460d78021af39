/*
 * Click handler that simply finishes DepositActivityTwo, for whatever view it is attached to.
 */
package com.evvotro.xzqb.myassets;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final DepositActivityTwo activity;

    FinishClickListener(DepositActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
