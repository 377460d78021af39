/*
 * Handles a dialog button that only dismisses the dialog it was built with, leaving preferences
 * and the details screen untouched.
 */
package com.evvotro.xzqb.more;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final PersonalDetails details;
    final Dialog dialog;

    DialogDismissClickListener(PersonalDetails details, Dialog dialog) {
        this.details = details;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
