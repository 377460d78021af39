/*
 * On pull to refresh for the type 3 list, clears getMoneyRecords (the rows depositAdapter shows),
 * redraws it if present, resets depositStartPage to 1 and requests again.
 */
package com.evvotro.xzqb.myassets;

import android.support.v4.widget.SwipeRefreshLayout;

class WithdrawalsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TradeRecordActivity activity;

    WithdrawalsRefreshListener(TradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadState = TradeRecordActivity.LoadState.REFRESH;
        activity.getMoneyRecords.clear();
        // The adapter is only created once a reply has arrived, so it may still be null here.
        if (activity.depositAdapter != null) {
            activity.depositAdapter.notifyDataSetChanged();
        }
        activity.depositStartPage = 1;
        activity.loadRecords(activity.depositStartPage, 3);
    }
}
