/*
 * Makes the same login check as NewProductBuyClickListener and is used by the "up" product rows,
 * but it always sends the "loanId" extra as text.
 */
package com.evvotro.xzqb.adapter;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.bean.MarketNewProductBean.DataBean.Data.LoanBean;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.product.BuyActivityNew;

class NewProductBuyStringIdClickListener implements View.OnClickListener {

	NewProductBuyStringIdClickListener(MarketProductAdapter adapter, LoanBean item) {
		this.adapter = adapter;
		this.loan = item;
	}

	final MarketProductAdapter adapter;
	final LoanBean loan;

	@Override
	public void onClick(View v) {

		if (!adapter.isLoggedIn()) {
			Intent intent = new Intent(adapter.context, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adapter.context.startActivity(intent);
		} else {
			Intent intent = new Intent(adapter.context, BuyActivityNew.class);
			// Appending "" turns any id into a String, for example 42 into "42"; a null id becomes
			// "null".
			intent.putExtra("loanId", loan.loanId + "");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adapter.context.startActivity(intent);
		}

	}

}
