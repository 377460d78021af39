/*
 * Handles cancel for an InviteFriendsActivity dialog; onCancel does nothing, so cancelling only
 * closes the dialog.
 */
package com.evvotro.xzqb.myassets;

import android.content.DialogInterface;

class InviteFriendsCancelListener implements DialogInterface.OnCancelListener {
    final InviteFriendsActivity activity;
    InviteFriendsCancelListener(InviteFriendsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // 取消时不做处理
    }
}
