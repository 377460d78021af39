/*
 * Runs when the permission dialog from the pay listener is confirmed, and requests the activity's
 * denied permissions with request code 0, reaching the activity through the listener.
 */
package com.evvotro.xzqb.product;

import com.evvotro.xzqb.widget.Callback;

class PayPermissionCallback implements Callback {
    private final PayClickListener activity;

    PayPermissionCallback(PayClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        android.support.v4.app.ActivityCompat.requestPermissions(this.activity.activity, this.activity.activity.permissionList.toArray(new String[0]), 0);
    }
}
