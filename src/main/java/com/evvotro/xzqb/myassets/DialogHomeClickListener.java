/*
 * Click handler for a button in a dialog shown by ReChargeActivity. It dismisses the dialog,
 * finishes the recharge screen and opens MainActivity.
 */
package com.evvotro.xzqb.myassets;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.home.MainActivity;

class DialogHomeClickListener implements View.OnClickListener {
    final ReChargeActivity activity;
    final Dialog dialog;

    DialogHomeClickListener(ReChargeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        // The static flag is set before startActivity, so it is already true when MainActivity is
        // created.
        MainActivity.fromRecharge = true;
        activity.startActivity(intent);
    }
}
