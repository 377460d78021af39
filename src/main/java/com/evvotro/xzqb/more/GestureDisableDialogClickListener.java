/*
 * Confirms turning gesture password off. It writes false under "gesturepassword" and then calls
 * refreshGestureSwitch, so the switch shows the stored flag before the dialog closes.
 */
package com.evvotro.xzqb.more;

import android.app.Dialog;
import android.view.View;

class GestureDisableDialogClickListener implements View.OnClickListener {
    final PersonalDetails details;
    final Dialog dialog;

    GestureDisableDialogClickListener(PersonalDetails details, Dialog dialog) {
        this.details = details;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // 关闭手势密码
        details.userPreferences.putBoolean("gesturepassword", false);
        details.refreshGestureSwitch();
        dialog.dismiss();
    }
}
