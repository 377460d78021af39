/*
 * Opens the loan detail screen for one row, passing the loan at the stored position as the
 * serializable extra "contract".
 */
package com.evvotro.xzqb.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evvotro.xzqb.loan.LoanInformationDetailsOKAcitivity;

class LoanItemClickListener implements View.OnClickListener {

	LoanItemClickListener(LoanStateAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	final LoanStateAdapter adapter;
	final int position;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, LoanInformationDetailsOKAcitivity.class);
		Bundle bundle = new Bundle();
		// The position is fixed at bind time but the list is read at tap time, so the loan sent is
		// whatever the adapter's list holds at that index when tapped.
		bundle.putSerializable("contract", adapter.loans.get(position));
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}

}
