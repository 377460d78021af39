/*
 * A click opens a confirm dialog on LoanInformation's activity, titled 修改身份资料 and asking whether
 * to change identity data.
 */
package com.evvotro.xzqb.loan;

import android.view.View;

class ModifyIdentityClickListener implements android.view.View.OnClickListener {

	final LoanInformation loanInfo;

	ModifyIdentityClickListener(LoanInformation loanInfo) {
		this.loanInfo = loanInfo;
	}

	@Override
	public void onClick(View v) {
		loanInfo.showConfirmDialog(loanInfo.activity, true, "修改身份资料", "确认要修改身份资料么?");
	}

}
