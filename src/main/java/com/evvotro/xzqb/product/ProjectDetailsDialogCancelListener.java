/*
 * Dialog cancel listener tied to the alive-bao details activity. Its callback changes no state, so
 * cancelling only closes the dialog.
 */
package com.evvotro.xzqb.product;

import android.content.DialogInterface;

class ProjectDetailsDialogCancelListener implements DialogInterface.OnCancelListener {
    final ProjectDetailsAliveBaoAndAliveActivity activity;

    ProjectDetailsDialogCancelListener(ProjectDetailsAliveBaoAndAliveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
