/*
 * Records two tracking events, opens MainActivity and finishes the purchase-result screen.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.util.EventTracker;

class FinishToHomeClickListener implements View.OnClickListener {
    final BuySuccessAcitity activity;

    FinishToHomeClickListener(BuySuccessAcitity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.track("完成-交易结果",true);
        EventTracker.track("我的",false);
        Intent mIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(mIntent);
        // Finishing after startActivity takes BuySuccessAcitity off the back stack, so Back from
        // the home screen does not return to the result.
        activity.finish();
    }
}
