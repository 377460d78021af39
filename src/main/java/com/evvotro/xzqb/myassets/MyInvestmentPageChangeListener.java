/*
 * Keeps the tab selection in step with MyInvestmentActivity's ViewPager: page 0 checks currentTab
 * and page 1 checks terminalTab. Any other position and both scroll callbacks do nothing.
 */
package com.evvotro.xzqb.myassets;

import android.support.v4.view.ViewPager;

/**
 * 通过ViewPager change来选中对应的标签
 */
class MyInvestmentPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyInvestmentActivity activity;
    MyInvestmentPageChangeListener(MyInvestmentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                activity.currentTab.setChecked(true);
                break;
            case 1:
                activity.terminalTab.setChecked(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
