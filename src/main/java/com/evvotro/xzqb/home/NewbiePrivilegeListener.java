/*
 * Click handler for the home popup's newbie-privilege button. It passes action "1" and the popup
 * layout to the main activity, then records a tracking event for the click.
 */
package com.evvotro.xzqb.home;

import android.view.View;

import com.evvotro.xzqb.util.EventTracker;

class NewbiePrivilegeListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	NewbiePrivilegeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handlePopupAction(activity.popupLayout, "1");
		EventTracker.track("享新手特权—首页弹窗", true);
	}

}
