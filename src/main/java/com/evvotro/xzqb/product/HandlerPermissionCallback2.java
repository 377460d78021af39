/*
 * Runs when the permission dialog from handler case 21 is confirmed, and requests the activity's
 * currently denied permissions with request code 0, reaching the activity through the handler.
 */
package com.evvotro.xzqb.product;

import com.evvotro.xzqb.widget.Callback;

class HandlerPermissionCallback2 implements Callback {
    private final BuyHandler activity;

    HandlerPermissionCallback2(BuyHandler activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        android.support.v4.app.ActivityCompat.requestPermissions(this.activity.activity, this.activity.activity.permissionList.toArray(new String[0]), 0);
    }
}
