/*
 * Pull-to-refresh callback for MyInvestmentActivity's terminal list. It resets paging and reloads
 * page 1, or posts message 272 with a re-login prompt when no user id is stored.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

class CurrentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyInvestmentActivity activity;

    CurrentRefreshListener(MyInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The list is disabled and reset before the reload. terminalPage goes back to 1, so later
        // load-more calls count up from the first page.
        activity.terminalList.setEnabled(false);
        activity.terminalList.reset();
        activity.terminalPage = 1;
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
