/*
 * Callback that requests the permissions held in ReChargeActivity.missingPermissions with request
 * code 0. That list must already be filled when it runs, because it is read directly.
 */
package com.evvotro.xzqb.myassets;

import android.support.v4.app.ActivityCompat;

import com.evvotro.xzqb.widget.Callback;

class ReChargePermissionRequester implements Callback {
    final ReChargeActivity activity;

    ReChargePermissionRequester(ReChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityCompat.requestPermissions(activity, activity.missingPermissions.toArray(new String[0]), 0);
    }
}
