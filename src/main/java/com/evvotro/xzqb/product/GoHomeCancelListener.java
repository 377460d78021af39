/*
 * When the dialog is cancelled, this dismisses it, opens MainActivity with the static backToHome
 * flag set, and finishes this activity.
 */
package com.evvotro.xzqb.product;

import android.content.DialogInterface;
import android.content.Intent;

import com.evvotro.xzqb.home.MainActivity;

 class GoHomeCancelListener implements DialogInterface.OnCancelListener {

    final BuyActivityHuoQiBao activity;

    GoHomeCancelListener(BuyActivityHuoQiBao activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        Intent i = new Intent(activity, MainActivity.class);
        // The flag is set before startActivity, so it is already true when MainActivity is
        // launched.
        MainActivity.backToHome = true;
        activity.startActivity(i);
        activity.finish();
    }
}
