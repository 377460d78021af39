/*
 * When the detail screen's dialog is cancelled, for example by back or an outside touch, the
 * dialog is dismissed and the detail activity finishes with it.
 */
package com.evvotro.xzqb.product;

import android.content.DialogInterface;

class DetailCancelListener implements DialogInterface.OnCancelListener {
    final AliveDetialFragmActivity activity;

    DetailCancelListener(AliveDetialFragmActivity aliveDetialFragmActivity) {
        this.activity = aliveDetialFragmActivity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
