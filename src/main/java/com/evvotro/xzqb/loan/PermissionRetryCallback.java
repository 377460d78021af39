/*
 * Makes the same request as PermissionRequester: missingPermissions as an array with request code
 * 0, so the results reach the activity's permission-result callback under that code.
 */
package com.evvotro.xzqb.loan;

import com.evvotro.xzqb.widget.Callback;

class PermissionRetryCallback implements Callback {
     final LoanWayActivity activity;

     PermissionRetryCallback(LoanWayActivity activity) {
          this.activity = activity;
     }

     @Override
     public void run() {
          android.support.v4.app.ActivityCompat.requestPermissions(this.activity, this.activity.missingPermissions.toArray(new String[0]), 0);
     }
}
