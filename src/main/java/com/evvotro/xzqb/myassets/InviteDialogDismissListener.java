/*
 * On click, dismisses the dialog it was built with; the activity reference is kept but not read
 * here.
 */
package com.evvotro.xzqb.myassets;

import android.app.Dialog;
import android.view.View;

class InviteDialogDismissListener implements View.OnClickListener {
    final InviteFriendsActivity activity;
    final Dialog dialog;

    InviteDialogDismissListener(InviteFriendsActivity activity,Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
