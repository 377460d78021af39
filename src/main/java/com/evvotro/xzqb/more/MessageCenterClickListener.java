/*
 * Click listener that asks MessageCenterActivity to mark every message as read through
 * onAllMessagesRead, whichever view it is attached to.
 */
package com.evvotro.xzqb.more;

import android.view.View;

class MessageCenterClickListener implements View.OnClickListener {
	final MessageCenterActivity activity;

	MessageCenterClickListener(MessageCenterActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View view) {
		activity.onAllMessagesRead();
	}

}
