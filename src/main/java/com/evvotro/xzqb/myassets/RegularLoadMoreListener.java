/*
 * Load-more callback for MyInvestmentActivity's currentList. It advances currentPage and loads
 * that page with loadCurrentInvest. When userId is empty, it instead posts message 272 with a
 * re-login prompt.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;
import android.text.TextUtils;

import com.evvotro.xzqb.view.ListViewRefsh;

class RegularLoadMoreListener implements ListViewRefsh.OnLoadMoreListener {
    final MyInvestmentActivity activity;

    RegularLoadMoreListener(MyInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.currentList.setEnabled(false);
        activity.currentRefresh.setRefreshing(false);
        // The page advances before the user-id check, so it stays advanced even when no request is
        // sent.
        activity.currentPage = ++activity.currentPage;
        if (!TextUtils.isEmpty(activity.userId)) {
            activity.loadCurrentInvest(false, activity.currentPage, activity.currentPageSize);
        } else {
            Message message = activity.handler.obtainMessage();
            message.what = 272;
            message.obj = "登陆超时，请重新登陆";
            activity.handler.sendMessage(message);
        }
    }
}
