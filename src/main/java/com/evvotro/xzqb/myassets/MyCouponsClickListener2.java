/*
 * Click handler used in MyInvestmentActivity that opens the MyCoupons screen with a plain intent
 * carrying no extras.
 */
package com.evvotro.xzqb.myassets;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.more.MyCoupons;

class MyCouponsClickListener2 implements View.OnClickListener {
    final MyInvestmentActivity activity;

    MyCouponsClickListener2(MyInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent7 = new Intent(activity, MyCoupons.class);
        activity.startActivity(intent7);
    }
}
