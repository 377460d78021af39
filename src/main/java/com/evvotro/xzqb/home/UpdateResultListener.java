/*
 * Update-check result handler. For result 0 it checks MainActivity's required permissions before
 * going on. If any are denied it shows the permission dialog, whose callback requests them again;
 * otherwise it marks permission granted, clears updatePending and passes the flag to c_2.d.
 */
package com.evvotro.xzqb.home;

import com.umeng.update.c_2;
import com.umeng.update.k;
import com.umeng.update.o;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.PermissionUtil;
import com.evvotro.xzqb.util.ToastUtil;

class UpdateResultListener implements k {
    final MainActivity activity;

    UpdateResultListener(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
    public void a(int i, o updateresponse) {
        switch (i) {
            case 0:
                // Recomputed on each call, so permissions granted since the last check are no
                // longer listed.
                activity.deniedPermissions = PermissionUtil.findDeniedPermissions(activity, activity.requiredPermissions);
                if (activity.deniedPermissions != null && activity.deniedPermissions.size() > 0) {
                    // Leaves permissionGranted and updatePending unchanged until a later result
                    // finds nothing denied.
                    PermissionUtil.showPermissionDialog(activity, new PermissionRequestCallback(this));
                    break;
                }
                try {
                    activity.permissionGranted = true;
                    activity.updatePending = false;
                    c_2.d(activity.permissionGranted);
                    LogUtil.debug("MainActivity", "saveOrder read phone state permission granted.");
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // Shown if any step in the try block throws, so the fields set before the
                    // failing step keep their new values.
                    ToastUtil.showToast(activity, "\u8BF7\u6253\u5F00\u5E94\u7528\u88AB\u5173\u95ED\u7684\u6743\u9650!");
                }
                break;
            default:
                break;
        }
    }
}
