/*
 * Keeps the tab strip in step with the pager by checking the radio tab that matches the selected
 * page, 0 to 3. The index order must match the tab listener, which maps each tab back to the same
 * page. Checking a tab inside a RadioGroup fires that group's checked-change listener. Any other
 * position checks nothing.
 */
package com.evvotro.xzqb.product;

import android.support.v4.view.ViewPager;

/**
 * ViewPager滑动更改Tab显示
 * 
 */
class ProjectDetailsAliveBaoPageChangeListener implements ViewPager.OnPageChangeListener {
    final ProjectDetailsAliveBaoAndAliveActivity activity;

    ProjectDetailsAliveBaoPageChangeListener(ProjectDetailsAliveBaoAndAliveActivity activity) {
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
                activity.safeTab.setChecked(true);
                break;
        }
    }
}
