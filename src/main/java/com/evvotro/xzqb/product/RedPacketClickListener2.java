/*
 * Tapping the red-packet view only records a tracking event tagged with the product title in
 * pageTag2, and nothing else happens.
 */
package com.evvotro.xzqb.product;

import android.view.View;

import com.evvotro.xzqb.util.EventTracker;

class RedPacketClickListener2 implements View.OnClickListener {
    private final BuyActivityHuoQiBao activity;

    RedPacketClickListener2(BuyActivityHuoQiBao activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.track("红包-" + this.activity.pageTag2, true);
    }
}
