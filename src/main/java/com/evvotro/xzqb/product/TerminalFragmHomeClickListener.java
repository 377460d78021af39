/*
 * Returns to the main screen from the dialog. It sets MainActivity.backToHome, starts the main
 * screen, dismisses the dialog, and finishes this activity.
 */
package com.evvotro.xzqb.product;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.home.MainActivity;

class TerminalFragmHomeClickListener implements View.OnClickListener
{
	final TerminalFragmActivity activity;
	final Dialog dialog;

	TerminalFragmHomeClickListener(TerminalFragmActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, MainActivity.class);
		MainActivity.backToHome = true;
		activity.startActivity(intent);
		dialog.dismiss();
		activity.finish();
	}
}
