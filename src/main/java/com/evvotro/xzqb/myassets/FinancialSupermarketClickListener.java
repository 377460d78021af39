/*
 * Sets the static flag FinancialSupermarketFragment.isgo before switching MainActivity's static
 * tab host to tab 1. EarningsYesterday is finished last, after the tab has changed.
 */
package com.evvotro.xzqb.myassets;

import android.view.View;

import com.evvotro.xzqb.Fragment.FinancialSupermarketFragment;
import com.evvotro.xzqb.home.MainActivity;

/**
 * 切换到理财超市页面并关闭当前页面
 */
class FinancialSupermarketClickListener implements View.OnClickListener {

    final EarningsYesterday activity;

    FinancialSupermarketClickListener(EarningsYesterday activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FinancialSupermarketFragment.isgo = true;
        MainActivity.tabHost.setCurrentTab(1);
        activity.finish();
    }
}
