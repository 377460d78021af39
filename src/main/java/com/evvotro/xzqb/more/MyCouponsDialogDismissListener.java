/*
 * Click listener bound to a single Dialog passed in the constructor. Any click on its view
 * dismisses that dialog and nothing else.
 */
package com.evvotro.xzqb.more;

import android.app.Dialog;
import android.view.View;

class MyCouponsDialogDismissListener implements View.OnClickListener {

	final MyCoupons activity;
	final Dialog dialog;

	MyCouponsDialogDismissListener(MyCoupons a, Dialog d) {
		activity = a;
		dialog = d;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}
}
