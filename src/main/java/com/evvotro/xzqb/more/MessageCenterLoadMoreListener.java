/*
 * Load-more hook for the message list. Unless a pull-to-refresh is already running, it advances
 * activity.pageIndex by one and calls requestMessages; for example, page 1 becomes page 2.
 */
package com.evvotro.xzqb.more;

import com.evvotro.xzqb.view.ListViewRefsh;

class MessageCenterLoadMoreListener implements ListViewRefsh.OnLoadMoreListener {

	final MessageCenterActivity activity;

	MessageCenterLoadMoreListener(MessageCenterActivity a) {
		activity = a;
	}

	@Override
	public void onLoadMore() {
		// While refreshLayout.isRefreshing() is true, load-more ends without advancing pageIndex.
		if (!activity.refreshLayout.isRefreshing()) {
			activity.pageIndex++;
			activity.requestMessages();
		} else {
			activity.listView.stopLoadMore();
		}
	}

}
