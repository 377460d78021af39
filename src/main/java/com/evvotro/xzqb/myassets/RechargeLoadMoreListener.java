/*
 * Asks for the next page of recharge records (type 1) when the list reaches its end, unless a page
 * has already come back empty.
 */
package com.evvotro.xzqb.myassets;

import android.widget.Toast;

import com.evvotro.xzqb.view.ListViewRefsh;

class RechargeLoadMoreListener implements ListViewRefsh.OnLoadMoreListener {
    final TradeRecordActivity activity;

    RechargeLoadMoreListener(TradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadState = TradeRecordActivity.LoadState.LOADMORE;

        // rechargeLastId holds the page that returned no rows. For example, page 5 empty makes
        // both values 5, so only the toast is shown and the spinner is stopped.
        if (activity.rechargeLastId == activity.rechargeStartPage) {
            Toast.makeText(activity, "没有更多了", Toast.LENGTH_SHORT).show();
            activity.rechargeList.loadMoreComplete();
        } else {
            activity.rechargeStartPage++;
            activity.loadRecords(activity.rechargeStartPage, 1);
        }
    }
}
