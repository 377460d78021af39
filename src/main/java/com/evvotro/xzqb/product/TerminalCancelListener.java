/*
 * Cancelling the terminal screen's dialog dismisses it and finishes TerminalFragmActivity, the
 * same handling DetailCancelListener gives the detail screen.
 */
package com.evvotro.xzqb.product;

import android.content.DialogInterface;

class TerminalCancelListener implements DialogInterface.OnCancelListener {
    final TerminalFragmActivity activity;

    TerminalCancelListener(TerminalFragmActivity terminalFragmActivity) {
        this.activity = terminalFragmActivity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
