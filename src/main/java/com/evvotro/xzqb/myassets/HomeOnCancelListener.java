/*
 * Cancel handler for a ReChargeActivity dialog that takes the same steps as
 * DialogHomeClickListener. It dismisses the dialog, finishes the recharge screen, sets
 * MainActivity.fromRecharge and opens MainActivity.
 */
package com.evvotro.xzqb.myassets;

import android.content.DialogInterface;
import android.content.Intent;

import com.evvotro.xzqb.home.MainActivity;

class HomeOnCancelListener implements DialogInterface.OnCancelListener {
    final ReChargeActivity activity;

    HomeOnCancelListener(ReChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        MainActivity.fromRecharge = true;
        activity.startActivity(intent);
    }
}
