/*
 * Click handler that leaves the detail screen for MainActivity: it sets the static
 * MainActivity.openFromDetail flag before the start, then dismisses the dialog and finishes the
 * detail activity so it is not left on the back stack.
 */
package com.evvotro.xzqb.product;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.home.MainActivity;

class DetailHomeClickListener implements View.OnClickListener {
    final AliveDetialFragmActivity activity;
    final Dialog dialog;

    DetailHomeClickListener(AliveDetialFragmActivity aliveDetialFragmActivity, Dialog dialog) {
        this.activity = aliveDetialFragmActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, MainActivity.class);
        MainActivity.openFromDetail = true;
        this.activity.startActivity(intent);
        this.dialog.dismiss();
        this.activity.finish();
    }
}
