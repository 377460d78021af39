/*
 * Finishes the loan-way activity it was built with, whichever view was clicked.
 */
package com.evvotro.xzqb.loan;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
     final LoanWayActivity activity;

     FinishOnClickListener(LoanWayActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(View v) {
          this.activity.finish();
     }
}
