/*
 * Click handler for the purchase amount field that records a tracking event tagged with the
 * activity's suffix, then attaches the order-submitting editor action handler.
 */
package com.evvotro.xzqb.product;

import android.view.View;

import com.evvotro.xzqb.util.EventTracker;

class AmountInputClickListener2 implements View.OnClickListener {
    final BuyActivityNew activity;

    AmountInputClickListener2(BuyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 点击购买金额输入框
        EventTracker.trackEvent("购买金额输入框-"
                + activity.trackSuffix, true);
        // Each click installs a fresh handler, replacing the previous one on the field.
        activity.etBuyAmount.setOnEditorActionListener(new AmountEditorActionListener2(this));
    }
}
