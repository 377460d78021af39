/*
 * Receives the bank-card name lookup result and only logs it. Nothing is stored on the loan page.
 */
package com.evvotro.xzqb.loan;

import com.evvotro.xzqb.util.LogUtil;

/**
 * 银行卡名称的回调
 */
class BankNameCallback implements NetRequestHelper.ResultCallback {
	final LoanInformation loanInformation;

	BankNameCallback(LoanInformation loanInformation) {
		this.loanInformation = loanInformation;
	}

	@Override
	public void onResult(String result) {
		LogUtil.i("Logger", "银行卡名称::" + result);
	}

}
