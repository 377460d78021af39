/*
 * Click handler for a view in the given dialog. It does the same as GoHomeCancelListener: dismiss
 * the dialog, launch MainActivity with backToHome set, and finish.
 */
package com.evvotro.xzqb.product;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.home.MainActivity;

 class GoHomeClickListener implements View.OnClickListener {
    /**
     * The dialog is passed in because a View click, unlike a cancel callback, does not supply it.
     */
    final Dialog dialog;
    final BuyActivityHuoQiBao activity;

    GoHomeClickListener(BuyActivityHuoQiBao activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent i = new Intent(activity, MainActivity.class);
        MainActivity.backToHome = true;
        activity.startActivity(i);
        // Calling finish() after startActivity removes this activity, so the back button does not
        // return to it.
        activity.finish();
    }
}
