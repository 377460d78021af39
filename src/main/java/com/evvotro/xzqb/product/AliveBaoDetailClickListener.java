/*
 * Click listener tied to an AliveBaoDetailFragmActivity whose onClick body is empty, so a click
 * triggers nothing.
 */
package com.evvotro.xzqb.product;

import android.view.View;

class AliveBaoDetailClickListener implements View.OnClickListener {
	final AliveBaoDetailFragmActivity activity;

	AliveBaoDetailClickListener(AliveBaoDetailFragmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
