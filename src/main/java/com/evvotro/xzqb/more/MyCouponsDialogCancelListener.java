/*
 * Cancel listener for MyCoupons dialogs with an empty onCancel. A cancel therefore triggers no
 * extra work in the activity.
 */
package com.evvotro.xzqb.more;

import android.content.DialogInterface;

class MyCouponsDialogCancelListener implements android.content.DialogInterface.OnCancelListener {
	final MyCoupons activity;

	MyCouponsDialogCancelListener(MyCoupons a) {
		activity = a;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}
}
