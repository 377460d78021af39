/*
 * Opens the activity's protocol screen on click, with its title read from
 * R.string.yangguanensurece and a fixed page address.
 */
package com.evvotro.xzqb.myassets;

import android.view.View;

import com.evvotro.xzqb.R;

class AgreementClickListener implements View.OnClickListener {
    final BindBankCardActivityNew activity;
    AgreementClickListener(BindBankCardActivityNew bbcan) {
        activity=bbcan;
    }

    @Override
    public void onClick(View v) {
        activity.loadProtocalUI(activity,
                String.valueOf(activity.getResources().getString(R.string.yangguanensurece)),
                "http://www.wallet.example/pcstatic/v2.0/newy.html");
    }
}
