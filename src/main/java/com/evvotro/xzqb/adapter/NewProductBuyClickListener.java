/*
 * Sends a logged-out user to the login screen and a logged-in one to BuyActivityNew, with the
 * bound loan's loanId as the "loanId" extra. Login is checked through the adapter at tap time.
 */
package com.evvotro.xzqb.adapter;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.bean.MarketNewProductBean.DataBean.Data.LoanBean;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.product.BuyActivityNew;

class NewProductBuyClickListener implements View.OnClickListener {

	NewProductBuyClickListener(MarketProductAdapter adapter, LoanBean item) {
		this.adapter = adapter;
		this.loan = item;
	}

	final MarketProductAdapter adapter;
	final LoanBean loan;

	@Override
	public void onClick(View v) {

		if (!adapter.isLoggedIn()) {
			Intent intent = new Intent(adapter.context, LoginActivity.class);
			// addFlags on a new intent has the same effect as setFlags. The flag lets the
			// adapter's context start an activity even when it is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adapter.context.startActivity(intent);
		} else {
			Intent intent = new Intent(adapter.context, BuyActivityNew.class);
			// The putExtra overload follows the declared type of loanId, so the extra's type is
			// the field's own.
			intent.putExtra("loanId", loan.loanId);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adapter.context.startActivity(intent);
		}

	}

}
