/*
 * On pull to refresh for the type 4 list, resets getMoneyStartPage to 1, clears depositRecords
 * (the rows getMoneyAdapter shows) and requests page 1 again.
 */
package com.evvotro.xzqb.myassets;

import android.support.v4.widget.SwipeRefreshLayout;

class PaymentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TradeRecordActivity activity;

    PaymentRefreshListener(TradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadState = TradeRecordActivity.LoadState.REFRESH;
        activity.getMoneyStartPage = 1;
        activity.depositRecords.clear();
        // The adapter is only created once a reply has arrived, so it may still be null here.
        if (activity.getMoneyAdapter != null) {
            activity.getMoneyAdapter.notifyDataSetChanged();
        }
        activity.loadRecords(activity.getMoneyStartPage, 4);
    }
}
