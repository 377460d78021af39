/*
 * Cancel listener that dismisses the dialog and leaves the LoanInformation screen open, unlike
 * DialogCancelFinisher.
 */
package com.evvotro.xzqb.loan;

import android.content.DialogInterface;

class DialogCancelDismisser implements DialogInterface.OnCancelListener {
    final LoanInformation loanInfo;

    DialogCancelDismisser(LoanInformation loanInfo) {
        this.loanInfo = loanInfo;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
