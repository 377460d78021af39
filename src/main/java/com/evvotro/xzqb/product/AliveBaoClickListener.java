/*
 * Opens AliveBaoDetailFragmActivity when the view is clicked. The screen held by the
 * CurrentDetailsBinder it was built with serves as both the Intent context and the caller.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;
import android.view.View;

class AliveBaoClickListener implements View.OnClickListener{

	final CurrentDetailsBinder presenter;
	
	AliveBaoClickListener(CurrentDetailsBinder presenter){
		this.presenter = presenter;
	}

	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(presenter.details,
				AliveBaoDetailFragmActivity.class);
		presenter.details.startActivity(intent);
	}

}
