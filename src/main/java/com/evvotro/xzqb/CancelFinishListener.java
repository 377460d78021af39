/*
 * On dialog cancel, dismisses the dialog and then finishes the activity passed at construction,
 * closing the screen too.
 */
package com.evvotro.xzqb;

import android.content.DialogInterface;

class CancelFinishListener implements DialogInterface.OnCancelListener {
    final BaseActivity activity;

    CancelFinishListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {      //设备返回键响应及响应以外消失的事件
        dialog.dismiss();
        activity.finish();
    }
}
