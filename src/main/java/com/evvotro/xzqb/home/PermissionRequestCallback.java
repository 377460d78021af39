/*
 * Asks the system again for MainActivity's denied permissions; UpdateResultListener passes it to
 * the permission dialog.
 */
package com.evvotro.xzqb.home;

import com.evvotro.xzqb.widget.Callback;

class PermissionRequestCallback implements Callback {
    final UpdateResultListener owner;

    PermissionRequestCallback(UpdateResultListener updateresultlistener) {
        super();
        owner = updateresultlistener;
    }

    @Override
    public void run() {
        // Requests all currently denied permissions with request code 0, so the activity's
        // permission result must check for that code.
        android.support.v4.app.ActivityCompat.requestPermissions(owner.activity, owner.activity.deniedPermissions.toArray(new String[0]), 0);
    }
}
