/*
 * Records a close-button event tagged with the product title held in pageTag2, then dismisses the
 * activity's popup, which must be non-null when the button is tapped.
 */
package com.evvotro.xzqb.product;

import android.view.View;

import com.evvotro.xzqb.util.EventTracker;

class CloseClickListener implements View.OnClickListener {
    private final BuyActivityHuoQiBao activity;

    CloseClickListener(BuyActivityHuoQiBao activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.track("关闭按钮-" + this.activity.pageTag2, true);
        this.activity.popupWindow.dismiss();
    }
}
