/*
 * Turns a message with what == 1 into a short toast of its String obj, using the application
 * context, and ignores any other code. InvestmentResponseListener posts server error messages
 * here.
 */
package com.evvotro.xzqb.product;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class InvestmentMessageHandler extends Handler {
	final InvestmentListActivity activity;

	InvestmentMessageHandler(InvestmentListActivity activity) {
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
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
