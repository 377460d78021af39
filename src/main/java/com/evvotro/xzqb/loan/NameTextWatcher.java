package com.evvotro.xzqb.loan;

import android.text.Editable;

import com.evvotro.xzqb.widget.TextWatcherBase;

/**
 * Checks the borrower's name on the loan form as it is typed: a name is written in Chinese.
 */
class NameTextWatcher extends TextWatcherBase {
	final LoanWayActivity activity;

	NameTextWatcher(LoanWayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String name = s.toString().trim();
		activity.nameEdit.setError(name.length() == 0 || CommonUtils.isAllChinese(name) ? null : "请输入中文姓名");
	}
}
