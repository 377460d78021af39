/*
 * Pull-to-refresh callback for the investment list. It copies the global
 * PullToRefreshHelper.refreshMode into the activity, then either restarts paging or fetches the
 * next page.
 */
package com.evvotro.xzqb.product;

import android.widget.Toast;

import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.view.PullToRefreshHelper;

class InvestmentRefreshListener implements PullToRefreshHelper.OnRefreshListener {
	final InvestmentListActivity activity;

	InvestmentRefreshListener(InvestmentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshMode = PullToRefreshHelper.refreshMode;
		// Mode 1 empties the list and notifies the adapter before requesting page 1, so old rows
		// are gone while the reload runs.
		if (activity.refreshMode == 1) {
			activity.investors.clear();
			activity.adapter.notifyDataSetChanged();
			activity.isRefreshing = true;
			activity.currentPage = 1;
			activity.requestInvestments();
		}
		if (activity.refreshMode == 2) {
			// A null totalPages counts as zero pages and stops load-more. With totalPages "3" and
			// currentPage 3, it shows the no-more toast instead of requesting page 4.
			int totalpages = activity.totalPages == null ? 0 : Integer.parseInt(activity.totalPages);
			LogUtil.info("InvestmentListActivity", "总页数:" + activity.totalPages);
			if (activity.totalPages != null
					&& activity.currentPage < totalpages) {
				activity.currentPage++;
				activity.requestInvestments();
				activity.refreshListView.onRefreshComplete();
			} else {
				Toast.makeText(activity, "没有更多了...", Toast.LENGTH_SHORT).show();
				activity.refreshListView.onRefreshComplete();
			}
		}
	}
}
