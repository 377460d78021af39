/*
 * Close button on the unlock screen. It returns result code 1 with "state" true in the launching
 * intent and finishes, so the caller can tell closing from unlocking.
 */
package com.evvotro.xzqb.more;

import android.content.Intent;
import android.view.View;

class UnlockGestureCloseListener implements View.OnClickListener {
    final UnlockGesturePasswordActivity activity;

    UnlockGestureCloseListener(UnlockGesturePasswordActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        // 传递数据给Activity
        Intent intent = activity.getIntent();
        intent.putExtra("state", true);
        activity.setResult(1, intent);
        activity.finish();
    }
}
