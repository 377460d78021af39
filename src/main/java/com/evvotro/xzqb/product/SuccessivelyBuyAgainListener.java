/*
 * Starts BuyActivityNew so a successive-loan order can be paid again, sending the loan id,
 * invested amount and trade order id as string extras. It mirrors BuyAgainClickListener but reads
 * a CurrentLoansEntity.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.bean.BuySuccessivelyDetailsBean;

class SuccessivelyBuyAgainListener implements View.OnClickListener {
    final SuccessivelyDetailBinder binder;
    final BuySuccessivelyDetailsBean.Data.DataEntity.CurrentLoansEntity data;

    SuccessivelyBuyAgainListener(SuccessivelyDetailBinder binder, BuySuccessivelyDetailsBean.Data.DataEntity.CurrentLoansEntity data) {
        this.binder = binder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent buyagain = new Intent(binder.activity, BuyActivityNew.class);
        // These three keys must stay the same as the ones BuyAgainClickListener sends, because
        // both feed the same BuyActivityNew.
        buyagain.putExtra("loanId", data.getLoanId() + "");
        buyagain.putExtra("investAmount", data.getInvestAmount() + "");
        buyagain.putExtra("tradeOrderId", data.getTradeOrderId() + "");
        binder.activity.startActivity(buyagain);
    }
}
