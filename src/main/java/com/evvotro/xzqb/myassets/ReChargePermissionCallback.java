/*
 * Callback that ReChargeHandler gives to the permission dialog. When run, it asks the system for
 * every permission in the activity's missingPermissions list, with request code 0.
 */
package com.evvotro.xzqb.myassets;

import android.support.v4.app.ActivityCompat;

import com.evvotro.xzqb.widget.Callback;

class ReChargePermissionCallback implements Callback {
    final ReChargeHandler handler;

    ReChargePermissionCallback(ReChargeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ActivityCompat.requestPermissions(handler.activity,
                handler.activity.missingPermissions.toArray(new String[0]), 0);
    }
}
