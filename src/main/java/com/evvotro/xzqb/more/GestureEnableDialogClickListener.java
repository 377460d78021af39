/*
 * Button handler that turns gesture password on. It writes true under "gesturepassword", refreshes
 * the switch from that flag, then closes the dialog, the same steps as the cancel path.
 */
package com.evvotro.xzqb.more;

import android.app.Dialog;
import android.view.View;

class GestureEnableDialogClickListener implements View.OnClickListener {
    final PersonalDetails details;
    final Dialog dialog;

    GestureEnableDialogClickListener(PersonalDetails details, Dialog dialog) {
        this.details = details;
        this.dialog = dialog;
    }

    public void onClick(View v) {

        // 开启手势密码
        details.userPreferences.putBoolean("gesturepassword", true);
        details.refreshGestureSwitch();
        dialog.dismiss();
    }
}
