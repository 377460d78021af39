/*
 * Retry click handler that sets activity.pageIndex to 2 and then calls requestMessages.
 */
package com.evvotro.xzqb.more;

import android.view.View;

class MessageCenterRetryListener implements View.OnClickListener {

	final MessageCenterActivity activity;

	MessageCenterRetryListener(MessageCenterActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {

		activity.pageIndex = 2;
		activity.requestMessages();
	}

}
