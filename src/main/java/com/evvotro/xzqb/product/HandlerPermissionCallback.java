/*
 * Permission callback for the save-order path in BuyActivityNewHandler case 21. It requests the
 * permissions that were stored in the activity's grantedPermissions list just before, using
 * request code 0, so the answer arrives in the activity's onRequestPermissionsResult.
 */
package com.evvotro.xzqb.product;

import com.evvotro.xzqb.widget.Callback;

class HandlerPermissionCallback implements Callback{
   final  BuyActivityNewHandler handler;

    HandlerPermissionCallback(BuyActivityNewHandler buyActivityNewHandler) {
        this.handler=buyActivityNewHandler;
    }

    @Override
    public void run() {
        android.support.v4.app.ActivityCompat.requestPermissions(
                handler.activity,
                handler.activity.grantedPermissions.toArray(new String[0]),
                0);
    }
}
