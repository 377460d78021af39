/*
 * Treats canceling a gesture dialog as keeping gesture password on. It stores true under
 * "gesturepassword", redraws the switch through refreshGestureSwitch, then dismisses the dialog.
 */
package com.evvotro.xzqb.more;

import android.content.DialogInterface;

class GestureDialogCancelListener implements DialogInterface.OnCancelListener {
    final PersonalDetails details;

    GestureDialogCancelListener(PersonalDetails details) {
        this.details = details;
    }

    public void onCancel(DialogInterface dialog) {
        // 开启手势密码
        details.userPreferences.putBoolean("gesturepassword", true);
        details.refreshGestureSwitch();

        dialog.dismiss();
    }
}
