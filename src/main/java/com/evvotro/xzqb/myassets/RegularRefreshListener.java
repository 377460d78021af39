/*
 * Pull-to-refresh callback for MyInvestmentActivity's currentList. It disables and resets the
 * list, sets currentPage back to 1 and reloads with loadCurrentInvest. When userId is empty, it
 * instead posts message 272 with a re-login prompt.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

class RegularRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyInvestmentActivity activity;

    RegularRefreshListener(MyInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.currentList.setEnabled(false);
        activity.currentList.reset();
        // Resetting to 1 makes later RegularLoadMoreListener calls count up from the first page
        // again.
        activity.currentPage = 1;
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
