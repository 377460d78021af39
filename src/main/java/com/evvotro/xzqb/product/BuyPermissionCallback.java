/*
 * Permission callback for BuyClickListener's save-order path. It requests every permission in the
 * activity's grantedPermissions list, which was just filled with the denied ones, using request
 * code 0. The outcome is delivered to the activity's onRequestPermissionsResult.
 */
package com.evvotro.xzqb.product;

import com.evvotro.xzqb.widget.Callback;

class BuyPermissionCallback implements Callback{
    final BuyClickListener handler;

    BuyPermissionCallback(BuyClickListener buyClickListener) {
        this.handler=buyClickListener;
    }

    @Override
    public void run() {
        android.support.v4.app.ActivityCompat.requestPermissions(
                handler.activity,
                handler.activity.grantedPermissions.toArray(new String[0]),
                0);
    }


}
