/*
 * When the order dialog is cancelled, asks BuyActivityNew to update the current trade order with
 * status "3". It passes the dialog stored at construction, not the one Android supplies.
 */
package com.evvotro.xzqb.product;

import android.app.Dialog;
import android.content.DialogInterface;

class OrderDialogCancelListener implements DialogInterface.OnCancelListener{

	final BuyActivityNew activity;
	final Dialog dialog;
	
	OrderDialogCancelListener(BuyActivityNew activity,Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.updateDealingTicket(activity.tradeOrderId, "3", this.dialog);
	}

}
