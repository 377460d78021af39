/*
 * Confirm-button handler for dialogs made by PermissionUtil.showPermissionDialog: it dismisses the
 * dialog, removes it from dialogStack, then runs the callback, which must not be null.
 */
package com.evvotro.xzqb.util;

import android.app.Dialog;
import android.view.View;

import com.evvotro.xzqb.widget.Callback;

final class DialogDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final Callback callback;

    DialogDismissListener(Dialog dialog,Callback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        PermissionUtil.dialogStack.remove(dialog);
        callback.run();
    }
}
