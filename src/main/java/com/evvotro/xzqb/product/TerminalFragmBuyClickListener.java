/*
 * Starts the purchase screen for the activity's current loanId, marked as coming from the product
 * page, then dismisses the dialog holding this button. loanId is read at click time, not when the
 * listener is built.
 */
package com.evvotro.xzqb.product;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class TerminalFragmBuyClickListener implements View.OnClickListener
{
	final TerminalFragmActivity activity;
	final Dialog dialog;

	TerminalFragmBuyClickListener(TerminalFragmActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity.getApplicationContext(), BuyActivityNew.class);
		intent.putExtra("loanId", activity.loanId);
		intent.putExtra("fromProduct", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		dialog.dismiss();
	}
}
