/*
 * Cancel listener that dismisses whichever dialog reports the cancel, such as one shown from
 * BuySuccessivelyLitreDetails.
 */
package com.evvotro.xzqb.product;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnCancelListener{
	final BuySuccessivelyLitreDetails details;

	CancelDismissListener(BuySuccessivelyLitreDetails details) {
		this.details = details;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}

}
