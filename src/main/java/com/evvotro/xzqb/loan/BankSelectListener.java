/*
 * Records the chosen bank on LoanInformation when a radio button in the bank group is checked,
 * writing its code and name into bankCode, bankName and defaultBankName.
 */
package com.evvotro.xzqb.loan;

import android.widget.RadioGroup;

import com.evvotro.xzqb.R;

class BankSelectListener implements RadioGroup.OnCheckedChangeListener {

	final LoanInformation loanInfo;

	BankSelectListener(LoanInformation loanInfo) {
		this.loanInfo = loanInfo;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_bob_bank:// 北京银行
			// The isChecked guard lets only the button that became checked write its values; an
			// unknown checkedId changes nothing.
			if (loanInfo.bobBankRadio.isChecked()) {
				loanInfo.bankCode = "BOB";
				loanInfo.bankName = "北京银行";
				loanInfo.defaultBankName = "北京银行";
			}
			break;
		case R.id.rb_construction_bank:
			if (loanInfo.constructionBankRadio.isChecked()) {// 建设银行
				loanInfo.bankCode = "CBC";
				loanInfo.bankName = "建设银行";
				loanInfo.defaultBankName = "建设银行";
			}
			break;
		}

	}

}
