/*
 * Handles taps on the guide's bottom bar: a tap opens MainActivity and finishes GuideActivity, but
 * only when it was created for the last page.
 */
package com.evvotro.xzqb.splash;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.home.MainActivity;

class PageSkipClickListener implements View.OnClickListener {

	final PageChangeListener listener;
	final int position;

	PageSkipClickListener(PageChangeListener pageChangeListener, int position) {
		this.listener = pageChangeListener;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		// The position is fixed when this listener is built, so taps on earlier pages do nothing.
		if (position == this.listener.activity.pageViews.size() - 1) {
			Intent intent = new Intent(this.listener.activity,
					MainActivity.class);
			this.listener.activity.startActivity(intent);
			this.listener.activity.finish();
		}
	}
}
