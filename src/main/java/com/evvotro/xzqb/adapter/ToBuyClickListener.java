/*
 * Handles a click on the payment label of a fixed-term record that is awaiting payment. It opens
 * BuyActivityNew with the loan id, invest amount and trade order id as string extras. Each extra
 * is built with "" + value, so a null field arrives as the text "null". FLAG_ACTIVITY_NEW_TASK
 * allows startActivity to run from the adapter's context even when that context is not an
 * Activity.
 */
package com.evvotro.xzqb.adapter;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.bean.InvestentTerminalBean;
import com.evvotro.xzqb.product.BuyActivityNew;

class ToBuyClickListener implements View.OnClickListener {
    /**
     * Captured when the row is bound, so a click always refers to the record that was shown when
     * the listener was set.
     */
    final InvestentTerminalBean.Data.DataEntity.RegularLoansEntity loan;
    final TerminalInvestmentAdapter adapter;

    ToBuyClickListener(TerminalInvestmentAdapter terminalInvestmentAdapter, InvestentTerminalBean.Data.DataEntity.RegularLoansEntity loan) {
        this.adapter = terminalInvestmentAdapter;
        this.loan = loan;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, BuyActivityNew.class);
        intent.putExtra("loanId", "" + this.loan.loanid);
        intent.putExtra("investAmount", "" + this.loan.investAmount);
        intent.putExtra("tradeOrderId", "" + this.loan.tradeOrderId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.context.startActivity(intent);
    }
}
