/*
 * Opens RepaymentSchedule for a regular order, passing the loan id and loan-invest id as string
 * extras. RegularDetailBinder attaches it to the right button for orders in the "理财中" state.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.bean.BuyRegularDetailsBean;
import com.evvotro.xzqb.myassets.RepaymentSchedule;

class RepaymentScheduleListener implements View.OnClickListener {
    final RegularDetailBinder binder;
    final BuyRegularDetailsBean.Data.DataEntity.RegularLoansEntity data;

    RepaymentScheduleListener(RegularDetailBinder binder, BuyRegularDetailsBean.Data.DataEntity.RegularLoansEntity data) {
        this.binder = binder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent planintent = new Intent(binder.activity, RepaymentSchedule.class);//回款计划
        // The key is the lowercase "loanid", unlike "loanId" elsewhere, so RepaymentSchedule must
        // read this exact spelling.
        planintent.putExtra("loanid", data.getLoanId() + "");
        planintent.putExtra("loanInvestorId", data.getLoanInvestId() + "");
        binder.activity.startActivity(planintent);
    }
}
