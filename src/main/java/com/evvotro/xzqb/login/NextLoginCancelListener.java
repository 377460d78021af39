/*
 * When the dialog is cancelled, it dismisses the dialog, finishes the login activity and opens the
 * gesture creation screen.
 */
package com.evvotro.xzqb.login;

import android.content.DialogInterface;

class NextLoginCancelListener implements DialogInterface.OnCancelListener {
    final NextLoginActivity activity;

    NextLoginCancelListener(NextLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        activity.finish();
        activity.openCreateGesture();
    }
}
