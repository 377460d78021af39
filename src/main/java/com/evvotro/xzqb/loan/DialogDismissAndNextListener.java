/*
 * Click handler for a dialog button: it closes the dialog given at construction, then calls
 * resetIdCardImages on LoanInformation.
 */
package com.evvotro.xzqb.loan;

import android.app.Dialog;
import android.view.View;

class DialogDismissAndNextListener implements android.view.View.OnClickListener {
	final LoanInformation loanInfo;
	final Dialog dialog;

	DialogDismissAndNextListener(LoanInformation loanInfo, Dialog dialog) {
		this.loanInfo = loanInfo;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

		loanInfo.resetIdCardImages();
	}

}
