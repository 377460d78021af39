/*
 * On click, dismisses the activity's shared dialog field and then finishes LoanWayActivity, in
 * that order.
 */
package com.evvotro.xzqb.loan;

import android.view.View;

class DismissAndFinishClickListener implements android.view.View.OnClickListener {

	final LoanWayActivity activity;

	DismissAndFinishClickListener(LoanWayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// activity.dialog is read at click time, so it must hold the dialog being shown.
		activity.dialog.dismiss();
		activity.finish();
	}

}
