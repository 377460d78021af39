/*
 * Maps each checked tab of the project details screen to a pager page, 0 to 4, and records a
 * tracking event labelled with the tab's Chinese name. The repayment schedule tab sits at page 3
 * and safety at 4, matching the page-change listener.
 */
package com.evvotro.xzqb.product;

import android.widget.RadioGroup;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.util.EventTracker;

/**
 * 项目详情、风险控制、安全保障的listener
 * 
 */
class ProjectDetailsTabListener implements RadioGroup.OnCheckedChangeListener {
    final ProjectDetailsActivity activity;

    ProjectDetailsTabListener(ProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup activity, int checkedId) {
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
            case R.id.project_repayment_schedule:
                EventTracker.onEvent("还款计划—项目详情",true );
                this.activity.viewPager.setCurrentItem(3);
                break;
            case R.id.project_details_safe:
                this.activity.viewPager.setCurrentItem(4);
                EventTracker.onEvent("安全保障—项目详情",true );
                break;
        }
    }
}
