/*
 * Click handler that closes the RepaymentSchedule it was built with.
 */
package com.evvotro.xzqb.myassets;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final RepaymentSchedule schedule;

    BackClickListener(RepaymentSchedule schedule2) {
        schedule = schedule2;
    }

    @Override
    public void onClick(View arg0) {
        schedule.finish();
    }
}
