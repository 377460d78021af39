/*
 * Asks for the next page of payment records (type 4) when getMoneyList reaches its end, unless a
 * page has already come back empty.
 */
package com.evvotro.xzqb.myassets;

import android.widget.Toast;

import com.evvotro.xzqb.view.ListViewRefsh;

class PaymentLoadMoreListener implements ListViewRefsh.OnLoadMoreListener {
    final TradeRecordActivity activity;

    PaymentLoadMoreListener(TradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadState = TradeRecordActivity.LoadState.LOADMORE;
        // getMoneyLastId holds the page that returned no rows. For example, page 2 empty makes
        // both values 2, so only the toast is shown and the spinner is stopped.
        if (activity.getMoneyLastId == activity.getMoneyStartPage) {
            Toast.makeText(activity, "没有更多了", Toast.LENGTH_SHORT).show();
            activity.getMoneyList.loadMoreComplete();
        } else {
            activity.getMoneyStartPage++;
            activity.loadRecords(activity.getMoneyStartPage, 4);
        }
    }
}
