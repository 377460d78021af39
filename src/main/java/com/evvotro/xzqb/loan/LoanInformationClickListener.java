/*
 * Click listener for the loan information page that switches the page into edit mode through
 * enterEditMode.
 */
package com.evvotro.xzqb.loan;

import android.view.View;

/**
 * 借款信息页面的点击回调
 */
class LoanInformationClickListener implements View.OnClickListener {
	final LoanInformation loanInformation;

	LoanInformationClickListener(LoanInformation loanInformation) {
		this.loanInformation = loanInformation;
	}

	@Override
	public void onClick(View v) {
		loanInformation.enterEditMode();
	}

}
