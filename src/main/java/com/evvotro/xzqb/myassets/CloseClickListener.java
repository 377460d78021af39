/*
 * Closes the bind-card screen on click by finishing the activity, which returns the user to the
 * previous screen.
 */
package com.evvotro.xzqb.myassets;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final BindBankCardActivityNew activity;
    CloseClickListener(BindBankCardActivityNew bbcan) {
        activity=bbcan;
    }

    /**
     * 点击返回  关闭本界面
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
