/*
 * Click handler that dismisses the dialog passed in at construction and does nothing else, so the
 * AliveBaoDetailFragmActivity screen stays open.
 */
package com.evvotro.xzqb.product;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final AliveBaoDetailFragmActivity aliveBaoDetailFragmActivity;
    final Dialog dialog;

    DialogDismissListener(AliveBaoDetailFragmActivity aliveBaoDetailFragmActivity, Dialog dialog) {
        this.aliveBaoDetailFragmActivity = aliveBaoDetailFragmActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
