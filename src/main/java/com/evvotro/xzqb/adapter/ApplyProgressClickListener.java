/*
 * Opens the application-detail screen for one list row and passes that row's record in a Bundle
 * under the key "contract".
 */
package com.evvotro.xzqb.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evvotro.xzqb.loan.FastLoanApplyProgressDetails;

class ApplyProgressClickListener implements View.OnClickListener {
	final ApplyProgressAdapter adapter;
	final int position;

	ApplyProgressClickListener(ApplyProgressAdapter adapter, int position){
		this.adapter = adapter;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, FastLoanApplyProgressDetails.class);
		Bundle bundle = new Bundle();
		// The record is looked up by position when the click happens, so it comes from the
		// adapter's list as it is at that moment.
		bundle.putSerializable("contract", adapter.items.get(position));
		intent.putExtras(bundle);
		// NEW_TASK lets the start succeed even when the adapter's context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}
}
