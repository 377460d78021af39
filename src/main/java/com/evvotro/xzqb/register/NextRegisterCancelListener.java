/*
 * When the dialog is cancelled, for example by the back key, this dismisses it, finishes the
 * activity and opens the gesture password step.
 */
package com.evvotro.xzqb.register;

import android.content.DialogInterface;

class NextRegisterCancelListener implements DialogInterface.OnCancelListener {
	final NextRegisterActivity activity;

	NextRegisterCancelListener(NextRegisterActivity activity) {
		this.activity = activity;
	}

	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		activity.finish();
		activity.openGesturePassword();
	}
}
