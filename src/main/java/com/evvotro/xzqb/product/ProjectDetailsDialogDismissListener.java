/*
 * Click listener that dismisses the dialog passed to its constructor whichever view is clicked, so
 * a button inside that dialog can close it.
 */
package com.evvotro.xzqb.product;

import android.app.Dialog;
import android.view.View;

class ProjectDetailsDialogDismissListener implements View.OnClickListener {
    final ProjectDetailsAliveBaoAndAliveActivity activity;
    final Dialog dialog;

    ProjectDetailsDialogDismissListener(ProjectDetailsAliveBaoAndAliveActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
