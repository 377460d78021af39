/*
 * Click handler for the coupon ad: it opens the coupons screen and then hides the main activity's
 * ad view. Because the view is set to GONE, the ad stays hidden when the user comes back.
 */
package com.evvotro.xzqb.home;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.more.MyCoupons;

class CouponsAdClickListener implements View.OnClickListener {

	final MainActivity activity;

	CouponsAdClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) { // 卡券的广告
        Intent myCoupon = new Intent(activity.getApplicationContext(), MyCoupons.class);
        activity.startActivity(myCoupon);
        activity.adView.setVisibility(View.GONE);
	}

}
