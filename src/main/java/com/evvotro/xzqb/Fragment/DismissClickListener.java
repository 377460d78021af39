/*
 * Click handler that closes the one dialog it was built with; the clicked view is ignored, so any
 * view can use it.
 */
package com.evvotro.xzqb.Fragment;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;
    final Dialog  dialog;

    DismissClickListener(HomeFragment homeFragment, Dialog dialog) {
        this.homeFragment = homeFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
