/*
 * Click listener that ends DepositActivityOne by calling its finish method on each tap of the view
 * it is attached to.
 */
package com.evvotro.xzqb.myassets;

import android.view.View;

class DepositOneCloseListener  implements View.OnClickListener {
    private final DepositActivityOne activity;

    DepositOneCloseListener(DepositActivityOne activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
