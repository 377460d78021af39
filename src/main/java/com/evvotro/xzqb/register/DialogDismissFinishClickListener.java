/*
 * Click handler that closes the dialog and then finishes the registration activity, so the button
 * leaves the screen entirely.
 */
package com.evvotro.xzqb.register;

import android.app.Dialog;
import android.view.View;

class DialogDismissFinishClickListener implements View.OnClickListener{
	final Dialog dialog;
	final NextRegisterActivity activity;
		
	DialogDismissFinishClickListener(NextRegisterActivity activity,Dialog dialog){
		this.activity=activity;
		this.dialog=dialog;
	}
	
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
