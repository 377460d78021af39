/*
 * Acts on the nextButton's trimmed label: when it reads 提交 the click calls enterEditMode on
 * LoanInformation, and with any other label it finishes the activity.
 */
package com.evvotro.xzqb.loan;

import android.view.View;

class SubmitOrFinishClickListener implements android.view.View.OnClickListener {

	final LoanInformation loanInfo;

	SubmitOrFinishClickListener(LoanInformation loanInfo) {
		this.loanInfo = loanInfo;
	}

	@Override
	public void onClick(View v) {
		String buttonLabel = loanInfo.nextButton
				.getText().toString().trim();
		if ("提交".equals(buttonLabel)) {
			loanInfo.enterEditMode();
		} else {
			loanInfo.finish();
		}

	}

}
