/*
 * Handles a dialog button that first dismisses its dialog and then calls logout on the details
 * screen.
 */
package com.evvotro.xzqb.more;

import android.app.Dialog;
import android.view.View;

class DialogDismissAndRefreshClickListener implements View.OnClickListener {
    final PersonalDetails details;
    final Dialog dialog;

    DialogDismissAndRefreshClickListener(PersonalDetails details, Dialog dialog) {
        this.details = details;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        details.logout();
    }
}
