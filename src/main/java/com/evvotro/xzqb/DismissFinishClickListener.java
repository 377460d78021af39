/*
 * On click, dismisses the dialog and then finishes the activity, both supplied at construction, so
 * one tap closes both.
 */
package com.evvotro.xzqb;

import android.app.Dialog;
import android.view.View;

class DismissFinishClickListener implements View.OnClickListener {
    final Dialog dialog;
    final BaseActivity activity;

    DismissFinishClickListener(BaseActivity activity,Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
