/*
 * Shows the String obj of a message with what == 1 as a long toast through the application
 * context, and ignores every other code. Its thread is the one that constructs it.
 */
package com.evvotro.xzqb.product;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ProjectDetailsMessageHandler extends Handler {
	final ProjectDetailsActivity activity;

	ProjectDetailsMessageHandler(ProjectDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String reString = null;
		switch (msg.what) {
		case 1:
			reString = (String) msg.obj;
			Toast.makeText(activity.getApplicationContext(), reString,
					Toast.LENGTH_LONG).show();
			break;
		}
	}
}
