/*
 * Submit button for the loan application. It logs the chosen front image, back image and video
 * paths, then calls submitLoanApply.
 */
package com.evvotro.xzqb.loan;

import android.view.View;

import com.evvotro.xzqb.util.LogUtil;

class SubmitClickListener implements View.OnClickListener {
	final LoanInformation loanInformation;

	SubmitClickListener(LoanInformation loanInformation) {
		this.loanInformation = loanInformation;
	}

	@Override
	public void onClick(View v) {
		LogUtil.i("Logger", "提交" + loanInformation.frontImagePath + "反面"
				+ loanInformation.backImagePath + "视频"
				+ loanInformation.videoPath);
		loanInformation.submitLoanApply();
	}
}
