/*
 * Cancel listener for MyCoupons whose onCancel runs no code, so cancelling does only what the
 * dialog does by itself.
 */
package com.evvotro.xzqb.more;

import android.content.DialogInterface;

class MyCouponsCancelListener implements android.content.DialogInterface.OnCancelListener {
	final MyCoupons activity;

	MyCouponsCancelListener(MyCoupons a) {
		activity = a;
	}

	@Override
	public void onCancel(DialogInterface arg0) {

	}
}
