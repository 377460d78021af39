/*
 * Cancelling the dialog dismisses it and then finishes the LoanInformation activity, so backing
 * out of the dialog also leaves the screen.
 */
package com.evvotro.xzqb.loan;

import android.content.DialogInterface;

class DialogCancelFinisher implements DialogInterface.OnCancelListener {

	final LoanInformation loanInfo;

	DialogCancelFinisher(LoanInformation loanInfo) {
		this.loanInfo = loanInfo;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		loanInfo.finish();
	}

}
