/*
 * Opens TerminalFragmActivity for the order's loan, passing the loan id as the string extra
 * "loanId". RegularDetailBinder attaches it to the title row for orders in the "理财中" state.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.bean.BuyRegularDetailsBean;

class TerminalClickListener implements View.OnClickListener {
    final RegularDetailBinder binder;
    final BuyRegularDetailsBean.Data.DataEntity.RegularLoansEntity data;

    TerminalClickListener(RegularDetailBinder binder, BuyRegularDetailsBean.Data.DataEntity.RegularLoansEntity data) {
        this.binder = binder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(binder.activity, TerminalFragmActivity.class);
        intent.putExtra("loanId", "" + data.getLoanId());
        binder.activity.startActivity(intent);
    }
}
