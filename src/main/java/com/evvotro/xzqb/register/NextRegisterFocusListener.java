/*
 * Focus-change listener bound to the registration activity; onFocusChange takes no action whether
 * focus is gained or lost.
 */
package com.evvotro.xzqb.register;

import android.view.View;

class NextRegisterFocusListener implements View.OnFocusChangeListener{
	final NextRegisterActivity activity;
	
	NextRegisterFocusListener(NextRegisterActivity activity){
		this.activity=activity;
	}
	
	public void onFocusChange(View v, boolean hasFocus) {
	}
}
