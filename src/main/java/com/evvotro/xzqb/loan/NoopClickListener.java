/*
 * Click handler whose onClick does nothing, so attaching it makes a view take clicks without any
 * action.
 */
package com.evvotro.xzqb.loan;

import android.view.View;

class NoopClickListener implements android.view.View.OnClickListener {

	final LoanInformation loanInfo;

	NoopClickListener(LoanInformation loanInfo) {
		this.loanInfo = loanInfo;
	}

	@Override
	public void onClick(View v) {
	}

}
