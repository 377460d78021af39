/*
 * Forwards a swipe-refresh gesture straight to the activity's loadData; unlike the list listener
 * it calls loadData, not reloadData.
 */
package com.evvotro.xzqb.more;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 收支明细的刷新监听
 */
class BalanceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final BalanceOfPaymentsActivity activity;

    BalanceRefreshListener(BalanceOfPaymentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {//重新加载数据

        activity.loadData();
    }
}
