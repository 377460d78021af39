/*
 * Click handler that only dismisses the dialog given at construction. Nothing on LoanInformation
 * is changed.
 */
package com.evvotro.xzqb.loan;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements android.view.View.OnClickListener {

	final LoanInformation loanInfo;
	final Dialog dialog;

	DialogDismissListener(LoanInformation loanInfo, Dialog dialog) {
		this.loanInfo = loanInfo;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}

}
