/*
 * Closes the dialog that is cancelled, for example by the back key or a touch outside it.
 */
package com.evvotro.xzqb.Fragment;

import android.content.DialogInterface;

class DismissCancelListener implements DialogInterface.OnCancelListener {
    final HomeFragment homeFragment;

    DismissCancelListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
