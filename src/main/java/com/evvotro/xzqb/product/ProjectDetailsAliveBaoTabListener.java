/*
 * Maps each checked tab of the alive-bao details screen to a pager page, 0 to 3, and records a
 * tracking event labelled with the tab's Chinese name. The page order must match the page-change
 * listener, which checks the same tabs back when the pager moves.
 */
package com.evvotro.xzqb.product;

import android.widget.RadioGroup;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.util.EventTracker;

class ProjectDetailsAliveBaoTabListener implements RadioGroup.OnCheckedChangeListener {
    final ProjectDetailsAliveBaoAndAliveActivity activity;

    ProjectDetailsAliveBaoTabListener(ProjectDetailsAliveBaoAndAliveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id outside the four tabs falls through the switch, so neither the page nor the
        // tracking changes.
        switch (checkedId) {

            case R.id.project_details_investment:
                this.activity.viewPager.setCurrentItem(0);
                EventTracker.onEvent("投资列表—项目详情",true);
                break;
            case R.id.project_details_info:
                EventTracker.onEvent("项目信息—项目详情",true);
                this.activity.viewPager.setCurrentItem(1);
                break;
            case R.id.project_risk_control:
                EventTracker.onEvent("风险控制—项目详情",true );
                this.activity.viewPager.setCurrentItem(2);
                break;
            case R.id.project_details_safe:
                this.activity.viewPager.setCurrentItem(3);
                EventTracker.onEvent("安全保障—项目详情",true );
                break;
        }

    }
}
