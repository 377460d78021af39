/*
 * Drives paging for the alive-bao investor list from pull gestures. It copies the helper's static
 * refresh mode into activity.totalCount. Mode 1 clears the list and requests page 1, while mode 2
 * requests the next page while one remains.
 */
package com.evvotro.xzqb.product;

import android.widget.Toast;

import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.view.PullToRefreshHelper;

class ProjectDetailsAliveBaoRefreshListener implements PullToRefreshHelper.OnRefreshListener {
    final ProjectDetailsAliveBaoAndAliveActivity activity;

    ProjectDetailsAliveBaoRefreshListener(final ProjectDetailsAliveBaoAndAliveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // 下拉刷新调用的方法
        // 当前是下拉刷新
        activity.totalCount = PullToRefreshHelper.refreshMode;
        if (activity.totalCount == 1) {
            // The rows are cleared and the adapter notified before the request, so old rows
            // disappear at once. The adapter may still be null on the first refresh.
            activity.investUsers.clear();
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
            activity.loading = true;
            // 请求第一页的数据
            activity.currentPage = 1;
            activity.loadInvestors();
        }
        // 上拉刷新调用的方法
        // 当前是上拉加载更多
        if (activity.totalCount == 2) {
            // titleText holds the page total stored by the response listener. With titleText "3",
            // page 2 advances to page 3, while page 3 gets the no-more toast. A non-numeric value
            // makes parseInt throw NumberFormatException.
            int pageCount = activity.titleText != null ? Integer.parseInt(activity.titleText) : 0;
            LogUtil.debug("ProjectDetailsAliveBaoAndAliveActivity", "总页数:" + activity.titleText);
            if (activity.titleText != null && activity.currentPage < pageCount) {
                activity.currentPage++;
                activity.loadInvestors();
                activity.refreshListView.onRefreshComplete();
            } else {
                Toast.makeText(activity, "没有更多了...", Toast.LENGTH_LONG).show();
                activity.refreshListView.onRefreshComplete();
            }
        }
    }
}
