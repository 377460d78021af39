/*
 * Reacts to the list's own refresh gesture by clearing any running swipe-refresh spinner, then
 * asking the activity to reload its data.
 */
package com.evvotro.xzqb.more;

import com.evvotro.xzqb.view.ListViewRefsh;

/**
 * 收支明细列表的加载监听
 */
class BalanceLoadListener implements ListViewRefsh.OnRefreshListener {
    private final BalanceOfPaymentsActivity activity;

    BalanceLoadListener(BalanceOfPaymentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {//重新加载数据

        if (activity.refreshView.isRefreshing()) {

            activity.refreshView.setRefreshing(false);
        }
        activity.reloadData();
    }
}
