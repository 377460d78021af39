/*
 * Starts BuyActivityNew so a regular-loan order can be paid again, carrying the loan id, invested
 * amount and trade order id from the RegularLoansEntity this listener was built with.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.bean.BuyRegularDetailsBean;

class BuyAgainClickListener implements View.OnClickListener {
    final RegularDetailBinder binder;
    final BuyRegularDetailsBean.Data.DataEntity.RegularLoansEntity data;

    BuyAgainClickListener(RegularDetailBinder binder, BuyRegularDetailsBean.Data.DataEntity.RegularLoansEntity data) {
        this.binder = binder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent buyagain = new Intent(binder.activity, BuyActivityNew.class);
        // Each value is made into a string by concatenating it with "", so the receiving screen
        // must read these extras as strings.
        buyagain.putExtra("loanId", data.getLoanId() + "");
        buyagain.putExtra("investAmount", data.getInvestAmount() + "");
        buyagain.putExtra("tradeOrderId", data.getTradeOrderId() + "");
        binder.activity.startActivity(buyagain);
    }
}
