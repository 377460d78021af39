/*
 * Handles a successful loan-application response: it cancels the page's pending requests, logs the
 * success, and shows a one-button dialog built from the applicant's name and ID number.
 */
package com.evvotro.xzqb.loan;

import com.evvotro.xzqb.util.LogUtil;

/**
 * 贷款申请成功的回调
 */
class ApplySuccessCallback implements NetRequestHelper.ResultCallback {
	final LoanInformation loanInformation;

	ApplySuccessCallback(LoanInformation loanInformation) {
		this.loanInformation = loanInformation;
	}

	@Override
	public void onResult(String result) {
		loanInformation.cancelRequests();
		LogUtil.i("OK", "申请成功恭喜你，钱马上到账了，记得还");
		CommonUtils.showSingleButtonDialog(loanInformation.activity, "提交成功",
				loanInformation.name, loanInformation.idCardNo);
	}

}
