/*
 * Click listener that closes the MessageContent screen by calling finish on it.
 */
package com.evvotro.xzqb.more;

import android.view.View;

class MessageContentCloseListener implements View.OnClickListener {
	final MessageContent content;

	MessageContentCloseListener(MessageContent content) {
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		content.finish();
	}
}
