package com.evvotro.xzqb.loan;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Checks the borrower's name on the loan form as it is typed: a name is written in Chinese.
 */
class NameTextWatcher implements TextWatcher {
	final LoanWayActivity activity;

	NameTextWatcher(LoanWayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String name = s.toString().trim();
		activity.nameEdit.setError(name.length() == 0 || CommonUtils.isAllChinese(name) ? null : "请输入中文姓名");
	}
}
