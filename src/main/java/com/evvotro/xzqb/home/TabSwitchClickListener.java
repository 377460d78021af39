/*
 * Click handler that closes its dialog and selects tab index 2, the same result as
 * TabSwitchCancelListener.
 */
package com.evvotro.xzqb.home;

import android.app.Dialog;
import android.view.View;

class TabSwitchClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    TabSwitchClickListener(MainActivity mainactivity, Dialog dialog1) {
        super();
        activity = mainactivity;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        MainActivity.tabHost.setCurrentTab(2);
    }
}
