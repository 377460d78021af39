/*
 * Click listener that finishes the given confirmation details activity, closing that screen when
 * its view is clicked.
 */
package com.evvotro.xzqb.loan;

import android.view.View;

class ConfirmationBackClickListener implements View.OnClickListener {
	final ApprovedConfirmationDetailsAcitivity activity;

	ConfirmationBackClickListener(ApprovedConfirmationDetailsAcitivity acitivity) {
		this.activity = acitivity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
