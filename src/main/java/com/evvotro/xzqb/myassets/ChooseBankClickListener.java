/*
 * Opens the bank-picker screen for a result under request code 0, so the activity can match the
 * returned choice by that code.
 */
package com.evvotro.xzqb.myassets;

import android.content.Intent;
import android.view.View;

class ChooseBankClickListener implements View.OnClickListener {
    final BindBankCardActivityNew activity;
    ChooseBankClickListener(BindBankCardActivityNew bbcan) {
        activity=bbcan;
    }

    /**
     * 点击选择开户行
     * 跳转到ChooseBankActivity
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChooseBankActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
