package com.evvotro.xzqb.product;

import android.widget.Toast;

import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.view.PullToRefreshHelper;

class InvestListRefreshListener implements PullToRefreshHelper.OnRefreshListener {
    final AliveBaoInvestListActivity activity;

    InvestListRefreshListener(AliveBaoInvestListActivity aliveBaoInvestListActivity) {
        this.activity = aliveBaoInvestListActivity;
    }

    @Override
    public void onRefresh() {
        // The mode is copied from the helper's static field at each refresh.
        this.activity.refreshMode = PullToRefreshHelper.refreshMode;
        // 1: pull down to reload from the first page
        if (this.activity.refreshMode == 1) {
            // The success listener appends, so the list is cleared first to keep page 1 from
            // stacking onto old rows.
            this.activity.investors.clear();
            this.activity.adapter.notifyDataSetChanged();
            this.activity.loading = true;
            this.activity.currentPage = 1;
            this.activity.loadInvestors();
        }
        // 2: pull up to load the next page
        if (this.activity.refreshMode == 2) {
            // totalPage is a string from the server. Non-numeric text throws here.
            int pagesize = this.activity.totalPage == null ? 0 : Integer.parseInt(this.activity.totalPage);
            LogUtil.i("AliveBaoInvestListActivity", "总页数:" + this.activity.totalPage);
            // For example, with totalPage "3" and currentPage 3, the user gets the no-more toast and
            // no request is made.
            if (this.activity.totalPage == null || this.activity.currentPage >= pagesize) {
                Toast.makeText(this.activity, "没有更多了...", Toast.LENGTH_LONG).show();
                this.activity.listView.onRefreshComplete();
                return;
            }
            AliveBaoInvestListActivity aliveBaoInvestListActivity = this.activity;
            // currentPage is raised before loadInvestors is called. The new page is then appended to the
            // existing list.
            aliveBaoInvestListActivity.currentPage++;
            this.activity.loadInvestors();
            this.activity.listView.onRefreshComplete();
        }
    }
}
