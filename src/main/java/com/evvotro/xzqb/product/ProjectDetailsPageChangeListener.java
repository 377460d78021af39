/*
 * Keeps the project details tab strip in step with the pager by checking the radio tab for the
 * selected page. The order is investment, info, risk control, repayment schedule, then safety for
 * pages 0 to 4. It must match the tab listener's order, and any other position checks nothing.
 */
package com.evvotro.xzqb.product;

import android.support.v4.view.ViewPager;

/**
 * ViewPager滑动更改Tab显示
 * 
 */
class ProjectDetailsPageChangeListener implements ViewPager.OnPageChangeListener {
    final ProjectDetailsActivity activity;

    ProjectDetailsPageChangeListener(ProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                activity.investmentTab.setChecked(true);
                break;
            case 1:
                activity.infoTab.setChecked(true);
                break;
            case 2:
                activity.riskControlTab.setChecked(true);
                break;
            case 3:
                activity.repaymentScheduleTab.setChecked(true);
                break;
            case 4:
                activity.safeTab.setChecked(true);
                break;
        }
    }
}
