/*
 * Click handler for a dialog on the detail screen: it opens the purchase screen for the activity's
 * current loanId with fromProduct set to true, then dismisses the dialog, and the detail activity
 * itself stays open.
 */
package com.evvotro.xzqb.product;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class DetailBuyClickListener implements View.OnClickListener {
    final AliveDetialFragmActivity activity;
    final Dialog dialog;

    DetailBuyClickListener(AliveDetialFragmActivity aliveDetialFragmActivity, Dialog dialog) {
        this.activity = aliveDetialFragmActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), BuyActivityNew.class);
        intent.putExtra("loanId", this.activity.loanId);
        intent.putExtra("fromProduct", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
        this.dialog.dismiss();
    }
}
