/*
 * Closes the safeguard screen whenever the view it is attached to is clicked.
 */
package com.evvotro.xzqb.product;

import android.view.View;

class SafeGuardCloseListener implements View.OnClickListener
{
	final SafeGuardActivity activity;

	SafeGuardCloseListener(SafeGuardActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
