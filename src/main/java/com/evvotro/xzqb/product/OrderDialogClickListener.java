/*
 * On click, asks BuyActivityNew to update the current trade order with status "3" and the given
 * dialog. This is the same call the dialog's cancel listener makes.
 */
package com.evvotro.xzqb.product;

import android.app.Dialog;
import android.view.View;

class OrderDialogClickListener implements View.OnClickListener{

	final BuyActivityNew activity;
	final Dialog dialog;
	
	OrderDialogClickListener(BuyActivityNew activity, Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		activity.updateDealingTicket(activity.tradeOrderId, "3", dialog);	
	}

}
