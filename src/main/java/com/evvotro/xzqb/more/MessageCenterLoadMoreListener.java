package com.evvotro.xzqb.more;

import com.evvotro.xzqb.view.ListViewRefsh;

class MessageCenterLoadMoreListener implements ListViewRefsh.OnLoadMoreListener {

	final MessageCenterActivity activity;

	MessageCenterLoadMoreListener(MessageCenterActivity a) {
		activity = a;
	}

	@Override
	public void onLoadMore() {
		// While refreshLayout.a() is true, load-more ends without advancing pageIndex.
		if (!activity.refreshLayout.a()) {
			activity.pageIndex++;
			activity.requestMessages();
		} else {
			activity.listView.stopLoadMore();
		}
	}

}
