/*
 * Fills the RepaymentSchedule screen from a parsed RepaymentBean in message 1. It shows the
 * formatted expected earnings and stores the plan list on the schedule. A flagged plan is taken
 * out as raiseAmount, which is shown separately. The list view is bound to a new adapter built
 * from the remaining plans.
 */
package com.evvotro.xzqb.myassets;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvotro.xzqb.adapter.RepaymentScheduleAdapter;
import com.evvotro.xzqb.bean.RepaymentBean;
import com.evvotro.xzqb.util.MoneyFormatter;

class RepaymentHandler extends Handler {
    final RepaymentSchedule schedule;

    RepaymentHandler(RepaymentSchedule schedule2) {
        schedule = schedule2;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Only RepaymentListener's success path sends what 1, always with the bean as obj.
                RepaymentBean bean = (RepaymentBean) msg.obj;
                // The earnings go through MoneyFormatter as a string built from the value.
                schedule.earningsText.setText("" + MoneyFormatter.format("" + bean.getData().getProspectiveEarnings()));
                if (null != bean.getData().getRepayPlanList()) {
                    // The schedule keeps the bean's own list, so the removals below change that
                    // list.
                    schedule.repayPlans = bean.getData().getRepayPlanList();
                    for (int i = 0; i < schedule.repayPlans.size(); i++) {
                        // A plan with isRecPeriod 1 gives its amount to raiseAmount and is taken
                        // out of the displayed plans.
                        if (schedule.repayPlans.get(i).getIsRecPeriod() == 1) {
                            schedule.raiseAmount = schedule.repayPlans.get(i).getRepayAmout();
                            schedule.repayPlans.remove(i);
                        }
                    }
                    // raiseAmount is only set here when a flagged plan exists; otherwise it keeps
                    // its earlier value. A value of 0 hides the raise row.
                    schedule.raiseTextView.setVisibility(schedule.raiseAmount == 0 ? View.GONE : View.VISIBLE);
                    // A new adapter is built on each message, holding the plans and raiseAmount.
                    schedule.adapter = new RepaymentScheduleAdapter(schedule.context, schedule.repayPlans, schedule.raiseAmount);
                    schedule.listView.setAdapter(schedule.adapter);
                    schedule.adapter.notifyDataSetChanged();

                }
                break;
            default:
                break;
        }
    }
}
