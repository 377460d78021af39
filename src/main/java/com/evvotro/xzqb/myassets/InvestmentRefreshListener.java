/*
 * On pull to refresh, empties the investment records, redraws the adapter if one exists, resets to
 * page 1 and requests type 2 records again.
 */
package com.evvotro.xzqb.myassets;

import android.support.v4.widget.SwipeRefreshLayout;

class InvestmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TradeRecordActivity activity;

    InvestmentRefreshListener(TradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadState = TradeRecordActivity.LoadState.REFRESH;
        // Cleared before the request, so the handler's addAll on the reply starts a fresh list
        // instead of appending to old rows.
        activity.investmentRecords.clear();
        if (activity.investmentAdapter != null) {
            activity.investmentAdapter.notifyDataSetChanged();
        }
        activity.investmentStartPage = 1;
        activity.loadRecords(activity.investmentStartPage, 2);
    }
}
