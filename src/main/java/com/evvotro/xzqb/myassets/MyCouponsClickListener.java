/*
 * On click, opens the MyCoupons screen from MyInvestmentActivity with a plain intent that carries
 * no extras.
 */
package com.evvotro.xzqb.myassets;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.more.MyCoupons;

class MyCouponsClickListener implements View.OnClickListener {
    final MyInvestmentActivity activity;

    MyCouponsClickListener(MyInvestmentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyCoupons.class);
        activity.startActivity(intent);
    }
}
