/*
 * On click, shows the same 修改身份资料 confirm dialog through showConfirmDialog, on the activity held
 * by LoanInformation.
 */
package com.evvotro.xzqb.loan;

import android.view.View;

class ModifyIdentityConfirmClickListener implements android.view.View.OnClickListener {

	final LoanInformation loanInfo;

	ModifyIdentityConfirmClickListener(LoanInformation loanInfo) {
		this.loanInfo = loanInfo;
	}

	@Override
	public void onClick(View v) {
		loanInfo.showConfirmDialog(loanInfo.activity, true, "修改身份资料", "确认要修改身份资料么?");
	}

}
