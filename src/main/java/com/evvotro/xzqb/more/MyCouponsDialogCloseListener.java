/*
 * Click listener that holds one Dialog from construction and dismisses it whenever the view it is
 * attached to is clicked.
 */
package com.evvotro.xzqb.more;

import android.app.Dialog;
import android.view.View;

class MyCouponsDialogCloseListener implements View.OnClickListener {

	final MyCoupons activity;
	final Dialog dialog;

	MyCouponsDialogCloseListener(MyCoupons a, Dialog d) {
		activity = a;
		dialog = d;
	}

	@Override
	public void onClick(View v) {

		dialog.dismiss();
	}
}
