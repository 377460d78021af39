/*
 * Click handler that closes the apply-progress details screen by finishing the activity passed in
 * at construction.
 */
package com.evvotro.xzqb.loan;

import android.view.View;

class ApplyProgressBackListener implements View.OnClickListener{

    final  FastLoanApplyProgressDetails details;

    ApplyProgressBackListener(FastLoanApplyProgressDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.finish();
    }
}
