/*
 * Dismisses the cancelled dialog and then finishes the loan-way activity, so cancelling the dialog
 * also leaves the screen.
 */
package com.evvotro.xzqb.loan;

import android.content.DialogInterface;

class CancelFinishListener implements DialogInterface.OnCancelListener {
     final LoanWayActivity activity;

     CancelFinishListener(LoanWayActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onCancel(DialogInterface dialog) {
          dialog.dismiss();
          this.activity.finish();
     }
}
