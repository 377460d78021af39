/*
 * Opens the agreement page when its view is tapped, passing the activity's protocol loader a title
 * taken from a string resource and a fixed page address.
 */
package com.evvotro.xzqb.product;

import android.view.View;

import com.evvotro.xzqb.R;

class AgreementClickListener implements View.OnClickListener {
    private final BuyActivityHuoQiBao activity;

    AgreementClickListener(BuyActivityHuoQiBao activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadProtocalUI(this.activity, String.valueOf(this.activity.getResources().getString(R.string.yangguanensurece)), "http://www.lender.example/pcstatic/v2.0/newy.html");
    }
}
