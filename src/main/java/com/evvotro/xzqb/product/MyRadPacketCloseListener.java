/*
 * Click listener that only finishes MyRadPacketActivity; unlike the confirm button, it sets no
 * result itself.
 */
package com.evvotro.xzqb.product;

import android.view.View;

class MyRadPacketCloseListener implements View.OnClickListener {
	final MyRadPacketActivity activity;

	MyRadPacketCloseListener(MyRadPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
