/*
 * Click listener that finishes the given progress query activity, closing that screen when its
 * view is clicked.
 */
package com.evvotro.xzqb.loan;

import android.view.View;

class ApplyProgressBackClickListener implements View.OnClickListener {
	final ApplyProgressQueryActivity activity;
	
	ApplyProgressBackClickListener(ApplyProgressQueryActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		
		activity.finish();
	}
}
