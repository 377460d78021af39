/*
 * Shows a rejected application's reviewer opinion (what 0) or a server message as a toast (what
 * 1); other what values are ignored.
 */
package com.evvotro.xzqb.loan;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvotro.xzqb.bean.QueryCommentBean;

/**
 * what 0 shows the reviewer's opinion, what 1 toasts the server's message.
 */
class RejecteHandler extends Handler {
	final RejecteActivity activity;

	RejecteHandler(RejecteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			QueryCommentBean bean = (QueryCommentBean) msg.obj;
			// Assumes msg.obj is a QueryCommentBean with data and queryCommentOxm set.
			activity.contentView.setText(bean.data.queryCommentOxm.opinion);
		} else if (msg.what == 1) {
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
