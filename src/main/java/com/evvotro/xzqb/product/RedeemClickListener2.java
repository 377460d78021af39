/*
 * Asks BuyRegularDetails to update a regular order's status. It passes the trade order id as a
 * string and the status code "3". RegularDetailBinder attaches it to the cancel button for unpaid
 * orders.
 */
package com.evvotro.xzqb.product;

import android.view.View;

import com.evvotro.xzqb.bean.BuyRegularDetailsBean;

class RedeemClickListener2 implements View.OnClickListener {
    final RegularDetailBinder binder;
    final BuyRegularDetailsBean.Data.DataEntity.RegularLoansEntity data;

    RedeemClickListener2(RegularDetailBinder binder, BuyRegularDetailsBean.Data.DataEntity.RegularLoansEntity data) {
        this.binder = binder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        binder.activity.updateStatus(data.getTradeOrderId() + "", "3");
    }
}
