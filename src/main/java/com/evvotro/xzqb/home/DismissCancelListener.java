/*
 * Dialog cancel listener that dismisses the dialog it receives.
 */
package com.evvotro.xzqb.home;

import android.content.DialogInterface;

class DismissCancelListener implements android.content.DialogInterface.OnCancelListener {
    final MainActivity activity;

    DismissCancelListener(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
        dialoginterface.dismiss();
    }
}
