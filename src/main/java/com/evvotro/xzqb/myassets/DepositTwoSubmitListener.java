/*
 * Click listener that submits a withdrawal for the amount typed in etDepositCount, passing two
 * empty strings and the activity's needBranchInfo flag to submitWithdraw.
 */
package com.evvotro.xzqb.myassets;

import android.view.View;

class DepositTwoSubmitListener implements View.OnClickListener {
    private final DepositActivityTwo activity;

    DepositTwoSubmitListener(DepositActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.submitWithdraw(activity.etDepositCount.getText().toString(), "", "",
                activity.needBranchInfo);
    }
}
