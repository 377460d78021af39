/*
 * Records a tracking event labelled with the activity's pageTag2 each time the amount input is
 * clicked, and does nothing else.
 */
package com.evvotro.xzqb.product;

import android.view.View;

import com.evvotro.xzqb.util.EventTracker;

class AmountInputClickListener implements View.OnClickListener {
    final BuyActivityHuoQiBao activity;

    AmountInputClickListener(BuyActivityHuoQiBao activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent("购买金额输入框-" + activity.pageTag2, true);
    }
}
