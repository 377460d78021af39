package com.evvotro.xzqb.loan;

import android.view.View;

/**
 * Back button on the rejection screen. It simply closes the activity.
 */
class BackClickListener implements View.OnClickListener {
	final RejecteActivity activity;

	BackClickListener(RejecteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
