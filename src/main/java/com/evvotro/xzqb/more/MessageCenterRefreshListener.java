/*
 * Pull-to-refresh hook for the message list. If no load-more is in progress, it resets
 * activity.pageIndex to 1 and requests messages again; otherwise it stops the refresh spinner at
 * once.
 */
package com.evvotro.xzqb.more;

import android.support.v4.widget.SwipeRefreshLayout;

class MessageCenterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final MessageCenterActivity activity;

	MessageCenterRefreshListener(MessageCenterActivity a) {
		activity = a;
	}

	@Override
	public void onRefresh() {
		if (!activity.listView.isLoadingMore()) {
			activity.pageIndex = 1;
			activity.requestMessages();
		} else {
			activity.refreshLayout.setRefreshing(false);
		}
	}

}
