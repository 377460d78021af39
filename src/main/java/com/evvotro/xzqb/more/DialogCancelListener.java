/*
 * Dismisses a dialog when the user cancels it, for example with the back key.
 */
package com.evvotro.xzqb.more;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final PersonalDetails details;

    DialogCancelListener(PersonalDetails details) {
        this.details = details;
    }

    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
