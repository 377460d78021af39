/*
 * Closes the trade record screen when the back view is tapped, without setting any result.
 */
package com.evvotro.xzqb.myassets;

import android.view.View;

class TradeRecordBackListener implements View.OnClickListener {
    final TradeRecordActivity activity;

    TradeRecordBackListener(TradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
