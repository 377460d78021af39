/*
 * Opens RepaymentSchedule exactly as RepaymentScheduleListener does. RegularDetailBinder attaches
 * this copy to the repayment-schedule row of an order in the "理财中" state.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.bean.BuyRegularDetailsBean;
import com.evvotro.xzqb.myassets.RepaymentSchedule;

class RepaymentScheduleListener2 implements View.OnClickListener {
    final RegularDetailBinder binder;
    final BuyRegularDetailsBean.Data.DataEntity.RegularLoansEntity data;

    RepaymentScheduleListener2(RegularDetailBinder binder, BuyRegularDetailsBean.Data.DataEntity.RegularLoansEntity data) {
        this.binder = binder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent planintent = new Intent(binder.activity, RepaymentSchedule.class);//回款计划
        // The keys "loanid" and "loanInvestorId" must match what RepaymentSchedule reads; changing
        // one here without the other breaks only this entry point.
        planintent.putExtra("loanid", data.getLoanId() + "");
        planintent.putExtra("loanInvestorId", data.getLoanInvestId() + "");
        binder.activity.startActivity(planintent);
    }
}
