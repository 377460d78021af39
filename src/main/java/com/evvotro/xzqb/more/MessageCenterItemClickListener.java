/*
 * Opens the MessageContent screen for a tapped row, passing the message at that row's position as
 * the "messageClass" extra.
 */
package com.evvotro.xzqb.more;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class MessageCenterItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final MessageCenterActivity activity;

	MessageCenterItemClickListener(MessageCenterActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity.getBaseContext(),
				MessageContent.class);
		// The position indexes activity.messages directly, so that list must line up with the
		// adapter rows, and each element must be Serializable for the cast to succeed.
		intent.putExtra("messageClass", (Serializable) activity.messages.get(position));
		activity.startActivity(intent);
	}

}
