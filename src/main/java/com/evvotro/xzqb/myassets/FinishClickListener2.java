/*
 * Click handler that closes the ReChargeActivity it was built with.
 */
package com.evvotro.xzqb.myassets;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final ReChargeActivity activity;

    FinishClickListener2(ReChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
