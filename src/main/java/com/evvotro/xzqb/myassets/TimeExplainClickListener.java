/*
 * Click listener that uses the activity's loadProtocalUI to open a fixed web page, titled as the
 * explanation of withdrawal arrival times.
 */
package com.evvotro.xzqb.myassets;

import android.view.View;

class TimeExplainClickListener implements View.OnClickListener {
    private final DepositActivityFour activity;

    TimeExplainClickListener(DepositActivityFour activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadProtocalUI(activity, "提现到账时间说明", "http://www.provider.example/pcstatic/v2.0/timeExplain.html");
    }
}
