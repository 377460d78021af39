/*
 * Pull-to-refresh callback for ProjectDetailsActivity. It stores PullToRefreshHelper.refreshMode
 * in pageTotal. Mode 1 clears investUsers and reloads page 1, and mode 2 loads the next page only
 * while remark shows more pages remain.
 */
package com.evvotro.xzqb.product;

import android.widget.Toast;

import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.view.PullToRefreshHelper;

class ProjectDetailsRefreshListener implements PullToRefreshHelper.OnRefreshListener {
	final ProjectDetailsActivity activity;

	ProjectDetailsRefreshListener(ProjectDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageTotal = PullToRefreshHelper.refreshMode;
		if (activity.pageTotal == 1) {
			activity.investUsers.clear();
			activity.adapter.notifyDataSetChanged();
			activity.isLoading = true;
			activity.currentPage = 1;
			activity.loadInvestmentRecords();
		}
		if (activity.pageTotal == 2) {
			int totalpages = 0;
			// remark carries the total page count as text; null or non-numeric values fall back to
			// 0, which gives the no-more toast. With remark "5" and currentPage 2, it moves to
			// page 3.
			try {
				totalpages = Integer.parseInt(activity.remark);
			} catch (NumberFormatException e) {
				totalpages = 0;
			}
			LogUtil.info("ProjectDetailsActivity", "总页数:" + activity.remark);
			if (activity.remark != null
					&& activity.currentPage < totalpages) {
				activity.currentPage++;
				activity.loadInvestmentRecords();
				activity.pullListView.onRefreshComplete();
			} else {
				Toast.makeText(activity, "没有更多了...", Toast.LENGTH_LONG).show();
				activity.pullListView.onRefreshComplete();
			}
		}
	}
}
