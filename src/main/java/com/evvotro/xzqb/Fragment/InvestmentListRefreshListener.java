package com.evvotro.xzqb.Fragment;

import android.widget.Toast;

import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.view.PullToRefreshHelper;

class InvestmentListRefreshListener implements PullToRefreshHelper.OnRefreshListener {
    final InvestmentListFragment this$0;

    InvestmentListRefreshListener(InvestmentListFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onRefresh() {
        this.this$0.currentMode = PullToRefreshHelper.refreshMode;
        if(this.this$0.currentMode == 1) {
            this.this$0.returnlist.clear();
            this.this$0.isPullDown = true;
            this.this$0.pageIndex = 1;
            this.this$0.loadInvestmentList();
        }

        if(this.this$0.currentMode == 2) {
            int num = this.this$0.totalPageNumber == null ? 0 : Integer.parseInt(this.this$0.totalPageNumber);
            LogUtil.info("InvestmentListActivity", "总页数:" + this.this$0.totalPageNumber);
            if(this.this$0.totalPageNumber != null && this.this$0.pageIndex < num) {
                ++this.this$0.pageIndex;
                this.this$0.loadInvestmentList();
                this.this$0.ptrlv.onRefreshComplete();
            } else {
                Toast.makeText(this.this$0.wactivity, "没有更多了...", 1).show();
                this.this$0.ptrlv.onRefreshComplete();
            }
        }

    }
}
