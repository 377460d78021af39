/*
 * Click listener that forwards every click to InvestmentListActivity_.onBackClick, which acts only
 * on the title-bar back button id.
 */
package com.evvotro.xzqb.product;

import android.view.View;

class InvestmentListClickListener implements View.OnClickListener {
	final InvestmentListActivity_ activity;

	InvestmentListClickListener(InvestmentListActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackClick(v);
	}
}
