/*
 * Shows the more-screen's update view when the callback reports status 0 and hides it on status 1;
 * any other status leaves the view as it is.
 */
package com.evvotro.xzqb.myassets;

import android.view.View;

import com.umeng.update.k;
import com.umeng.update.o;

class MoreUpdateListener implements k {

	final ActivityMore activity;

	MoreUpdateListener(ActivityMore act) {
		activity = act;
	}

	@Override
	public void a(int updateStatus, o updateInfo) {
		switch (updateStatus) {
		case 0: // has update
			activity.updateView.setVisibility(View.VISIBLE);
			break;
		case 1: // has no update
			activity.updateView.setVisibility(View.GONE);
			break;
		}

	}
}
