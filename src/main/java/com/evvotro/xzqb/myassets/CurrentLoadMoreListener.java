/*
 * Load-more callback for MyInvestmentActivity's terminal list. It advances terminalPage by one and
 * requests that page. When no user id is stored, it instead posts message 272 with a re-login
 * prompt to the activity handler.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;
import android.text.TextUtils;

import com.evvotro.xzqb.view.ListViewRefsh;

class CurrentLoadMoreListener implements ListViewRefsh.OnLoadMoreListener {
    final MyInvestmentActivity activity;

    CurrentLoadMoreListener(MyInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The list is disabled and the swipe indicator is cleared while the next page loads.
        activity.terminalList.setEnabled(false);
        activity.terminalRefresh.setRefreshing(false);
        // The page advances before the user-id check, so it stays advanced even when no request is
        // made.
        activity.terminalPage = ++activity.terminalPage;
        if (!TextUtils.isEmpty(activity.userId)) {
            activity.loadTerminalInvest(false, activity.terminalPage, activity.terminalPageSize);
        } else {
            Message message = activity.handler.obtainMessage();
            message.what = 272;
            message.obj = "登陆超时，请重新登陆";
            activity.handler.sendMessage(message);
        }
    }
}
