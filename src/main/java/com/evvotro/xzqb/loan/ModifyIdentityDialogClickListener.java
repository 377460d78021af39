/*
 * Any click on the bound view asks, through showConfirmDialog on loanInfo.activity, for
 * confirmation before the identity data is modified.
 */
package com.evvotro.xzqb.loan;

import android.view.View;

class ModifyIdentityDialogClickListener implements android.view.View.OnClickListener {

	final LoanInformation loanInfo;

	ModifyIdentityDialogClickListener(LoanInformation loanInfo) {
		this.loanInfo = loanInfo;
	}

	@Override
	public void onClick(View arg0) {
		loanInfo.showConfirmDialog(loanInfo.activity, true, "修改身份资料", "确认要修改身份资料么?");
	}

}
