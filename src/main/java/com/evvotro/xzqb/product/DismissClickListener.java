/*
 * On click, dismisses the dialog, sets BuyActivityNew.checkNewbie to false and runs checkBeforePay
 * again. Because the flag is cleared first, the re-run check sees it as false.
 */
package com.evvotro.xzqb.product;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener{

	final BuyActivityNew activity;
	final Dialog dialog;
	
	DismissClickListener(BuyActivityNew activity, Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.checkNewbie = false;
		activity.checkBeforePay();
		
	}

}
