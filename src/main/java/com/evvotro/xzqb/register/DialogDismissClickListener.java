/*
 * Click handler that only closes the given dialog; the stored activity is not used, so the screen
 * stays open.
 */
package com.evvotro.xzqb.register;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener{   	
	final Dialog dialog;
	final NextRegisterActivity activity;
		
	DialogDismissClickListener(NextRegisterActivity activity, Dialog dialog){
		this.activity=activity;
		this.dialog=dialog;
	}
	
	public void onClick(View v) {
		dialog.dismiss();
	}
}
