/*
 * Cancel listener whose method does nothing when the dialog is cancelled.
 */
package com.evvotro.xzqb.home;

import android.content.DialogInterface;

class NoOpCancelListener implements android.content.DialogInterface.OnCancelListener {
    final MainActivity activity;

    NoOpCancelListener(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
    }
}
