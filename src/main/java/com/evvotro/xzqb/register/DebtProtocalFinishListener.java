/*
 * Click listener that closes the given DebtProtocalActivity by calling finish on it when the
 * clicked view is tapped.
 */
package com.evvotro.xzqb.register;

import android.view.View;

/**
 * 点击返回按钮关闭界面
 */
class DebtProtocalFinishListener implements View.OnClickListener {

    final DebtProtocalActivity activity;

    DebtProtocalFinishListener(DebtProtocalActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }

}
