/*
 * Handles a tap on a loan row's buy button. When the adapter reports no logged-in user, it opens
 * the login screen; otherwise it opens the purchase screen for the loan captured at bind time.
 * Both intents carry the new-task flag.
 */
package com.evvotro.xzqb.adapter;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.bean.GiftLoansBean;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.product.BuyActivityNew;

class RegularLoanClickListener implements View.OnClickListener {
    final RegularLoanAdapter adapter;
    final GiftLoansBean.DataEntity.GiftLoansEntity loan;

    RegularLoanClickListener(RegularLoanAdapter adapter, GiftLoansBean.DataEntity.GiftLoansEntity loan) {
        this.adapter = adapter;
        this.loan = loan;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.isLoggedIn()) {
            Intent sabc = new Intent(adapter.activity, LoginActivity.class);
            sabc.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.activity.startActivity(sabc);
        } else {
            Intent intent = new Intent(adapter.activity, BuyActivityNew.class);
            // The empty-string prefix makes the id a String extra, so the receiving screen must
            // read it as a string.
            intent.putExtra("loanId", "" + loan.getLoanId());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.activity.startActivity(intent);
        }
    }
}
