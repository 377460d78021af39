/*
 * On pull to refresh, empties the recharge records, resets to page 1, redraws the adapter if one
 * exists, and requests type 1 records again.
 */
package com.evvotro.xzqb.myassets;

import android.support.v4.widget.SwipeRefreshLayout;

class RechargeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TradeRecordActivity activity;

    RechargeRefreshListener(TradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadState = TradeRecordActivity.LoadState.REFRESH;
        activity.rechargeRecords.clear();
        activity.rechargeStartPage = 1;
        // The adapter is only created once a reply has arrived, so it may still be null here.
        if (activity.rechargeAdapter != null) {
            activity.rechargeAdapter.notifyDataSetChanged();
        }
        activity.loadRecords(activity.rechargeStartPage, 1);
    }
}
