/*
 * Click handler for the home popup's close button. It passes action "0" with the popup layout to
 * the main activity, then records a tracking event for the close.
 */
package com.evvotro.xzqb.home;

import android.view.View;

import com.evvotro.xzqb.util.EventTracker;

class PopupCloseListener implements View.OnClickListener {

	final MainActivity activity;

	PopupCloseListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.handlePopupAction(activity.popupLayout, "0");
		EventTracker.track("关闭按钮—首页弹窗", true);
	}

}
