/*
 * Opens TerminalFragmActivity with the same "loanId" extra as TerminalClickListener.
 * RegularDetailBinder attaches this copy to the title row for paid or processing orders.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.bean.BuyRegularDetailsBean;

class TerminalClickListener2 implements View.OnClickListener {
    final RegularDetailBinder binder;
    final BuyRegularDetailsBean.Data.DataEntity.RegularLoansEntity data;

    TerminalClickListener2(RegularDetailBinder binder, BuyRegularDetailsBean.Data.DataEntity.RegularLoansEntity data) {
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
