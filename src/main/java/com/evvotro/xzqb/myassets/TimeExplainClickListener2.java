/*
 * Opens the withdrawal arrival-time explanation page through the activity's loadProtocalUI,
 * passing a fixed Chinese title and a fixed web address.
 */
package com.evvotro.xzqb.myassets;

import android.view.View;

class TimeExplainClickListener2 implements View.OnClickListener {

    final DepositActivityTwo activity;

    TimeExplainClickListener2(DepositActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadProtocalUI(activity, "提现到账时间说明",
                "http://www.site.example/pcstatic/v2.0/timeExplain.html");
    }
}
