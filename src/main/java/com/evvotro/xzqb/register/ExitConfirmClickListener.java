/*
 * Confirm-exit click handler that dismisses the dialog, finishes the activity, opens the gesture
 * password step, then clears the saved gesture-password flag.
 */
package com.evvotro.xzqb.register;

import android.app.Dialog;
import android.view.View;

class ExitConfirmClickListener implements View.OnClickListener {
	final NextRegisterActivity activity;
	final Dialog dialog;

	ExitConfirmClickListener(NextRegisterActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
		activity.openGesturePassword();
		//把手势密码标识清空
		activity.editor = activity.userPrefs.edit();
		// commit writes synchronously, so the flag is already false when onClick returns.
		activity.editor.putBoolean("gesturepassword", false);
		activity.editor.commit();
	}
}
