/*
 * Cancelling this dialog still moves the user to tab index 2.
 */
package com.evvotro.xzqb.home;

import android.content.DialogInterface;

class TabSwitchCancelListener implements android.content.DialogInterface.OnCancelListener {
    final MainActivity activity;

    TabSwitchCancelListener(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
        // Dismisses first, then switches, matching the click path.
        dialoginterface.dismiss();
        MainActivity.tabHost.setCurrentTab(2);
    }
}
