/*
 * Forwards a click to the activity's back handler, which finishes the screen only when the clicked
 * view is the left title button.
 */
package com.evvotro.xzqb.product;

import android.view.View;

class ProjectInfoClickListener implements View.OnClickListener
{
	final ProjectInfoActivity_ activity;

	ProjectInfoClickListener(ProjectInfoActivity_ activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.onBackClick(view);
	}
}
