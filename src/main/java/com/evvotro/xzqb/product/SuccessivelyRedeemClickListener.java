/*
 * Asks BuySuccessivelyLitreDetails to update an order's status using its trade order id as a
 * string and the status code "3". SuccessivelyDetailBinder attaches it to the cancel button for
 * unpaid orders.
 */
package com.evvotro.xzqb.product;

import android.view.View;

import com.evvotro.xzqb.bean.BuySuccessivelyDetailsBean;

class SuccessivelyRedeemClickListener implements View.OnClickListener {
    final SuccessivelyDetailBinder binder;
    final BuySuccessivelyDetailsBean.Data.DataEntity.CurrentLoansEntity data;

    SuccessivelyRedeemClickListener(SuccessivelyDetailBinder binder, BuySuccessivelyDetailsBean.Data.DataEntity.CurrentLoansEntity data) {
        this.binder = binder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        binder.activity.updateOrderStatus(data.getTradeOrderId() + "", "3");
    }
}
