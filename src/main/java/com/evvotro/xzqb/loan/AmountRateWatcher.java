/*
 * Keeps the loan fee field in step with the amount text: after each edit, an amount of exactly
 * "1000" sets the fee to "80" and "500" sets it to "40".
 */
package com.evvotro.xzqb.loan;

import android.text.Editable;
import android.text.TextWatcher;

class AmountRateWatcher implements TextWatcher {

	final LoanInformation loanInfo;

	AmountRateWatcher(LoanInformation loanInfo) {
		this.loanInfo = loanInfo;
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// The match is on the exact string, so "1000.00", " 1000" or any other amount leaves the
		// fee as it was.
		if (s.toString().equals("1000")) {
			loanInfo.loanFeeField.setText("80");
		}
		if (s.toString().equals("500")) {
			loanInfo.loanFeeField.setText("40");
		}

	}
}
