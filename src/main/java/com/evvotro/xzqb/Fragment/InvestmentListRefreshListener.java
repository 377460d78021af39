/*
 * Handles the list's pull gestures. A pull-down clears the rows and reloads page 1; a pull-up
 * requests the next page while pageIndex is below totalPageNumber, and otherwise shows "no more".
 */
package com.evvotro.xzqb.Fragment;

import android.widget.Toast;

import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.view.PullToRefreshHelper;

class InvestmentListRefreshListener implements PullToRefreshHelper.OnRefreshListener {
    final InvestmentListFragment fragment;

    InvestmentListRefreshListener(InvestmentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.currentMode = PullToRefreshHelper.refreshMode;
        if(this.fragment.currentMode == 1) {
            // The adapter is notified right after clearing, so the old rows disappear before page
            // 1 comes back.
            this.fragment.returnlist.clear();
            if (this.fragment.adapter != null) {
                this.fragment.adapter.notifyDataSetChanged();
            }
            this.fragment.isPullDown = true;
            this.fragment.pageIndex = 1;
            this.fragment.loadInvestmentList();
        }

        if(this.fragment.currentMode == 2) {
            int num = this.fragment.totalPageNumber == null ? 0 : Integer.parseInt(this.fragment.totalPageNumber);
            LogUtil.info("InvestmentListActivity", "总页数:" + this.fragment.totalPageNumber);
            // Example: with pageIndex 2 and total "3", page 3 is requested. With pageIndex 3, "no
            // more" is shown instead.
            if(this.fragment.totalPageNumber != null && this.fragment.pageIndex < num) {
                ++this.fragment.pageIndex;
                this.fragment.loadInvestmentList();
                // The indicator is ended as soon as the request is sent, not when the reply
                // arrives.
                this.fragment.ptrlv.onRefreshComplete();
            } else {
                Toast.makeText(this.fragment.wactivity, "没有更多了...", Toast.LENGTH_LONG).show();
                this.fragment.ptrlv.onRefreshComplete();
            }
        }

    }
}
