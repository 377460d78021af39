/*
 * Click handler that hides the main activity's ad view by setting it to GONE, so it no longer
 * takes layout space. The constructor opens the "userInfo" preferences and an editor, but a click
 * only changes visibility.
 */
package com.evvotro.xzqb.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class AdCloseListener implements View.OnClickListener {

	final MainActivity activity;
	SharedPreferences myshare;
	SharedPreferences.Editor edit;

	AdCloseListener(MainActivity activity) {
		this.activity = activity;
        myshare = this.activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        edit = myshare.edit();
	}
	
	@Override
	public void onClick(View v) {
		activity.adView.setVisibility(View.GONE);
	}

}
