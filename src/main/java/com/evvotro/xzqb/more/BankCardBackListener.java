/*
 * Closes the bound-bank-card screen when the back button is pressed, by finishing the activity
 * given to the constructor.
 */
package com.evvotro.xzqb.more;

import android.view.View;

/**
 * 返回按钮（退出当前界面）的监听
 */
class BankCardBackListener implements View.OnClickListener {
    private final BoundBankManger activity;

    BankCardBackListener(BoundBankManger activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
