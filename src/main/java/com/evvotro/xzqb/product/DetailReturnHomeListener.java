/*
 * Click handler that returns from the detail screen to MainActivity with the static returnToMain
 * flag raised before the start, where DetailHomeClickListener raises openFromDetail instead. The
 * Intent is built from the passed Context but started through the detail activity, which finishes
 * after the dialog is dismissed.
 */
package com.evvotro.xzqb.product;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.home.MainActivity;

class DetailReturnHomeListener implements View.OnClickListener {
    final AliveDetialFragmActivity activity;
    final Context context;
    final Dialog dialog;

    DetailReturnHomeListener(AliveDetialFragmActivity aliveDetialFragmActivity, Context context, Dialog dialog) {
        this.activity = aliveDetialFragmActivity;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.context, MainActivity.class);
        MainActivity.returnToMain = true;
        this.activity.startActivity(intent);
        this.dialog.dismiss();
        this.activity.finish();
    }
}
