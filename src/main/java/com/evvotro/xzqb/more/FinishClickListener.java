/*
 * Back-button listener that closes the message center activity it was constructed with.
 */
package com.evvotro.xzqb.more;

import android.view.View;

/**
 * 消息中心返回按钮：关闭当前页面
 */
class FinishClickListener implements View.OnClickListener {
	final MessageCenterActivity activity;

	FinishClickListener(MessageCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
