/*
 * Handles a failed bind-card request by hiding the loading indicator, then showing a long toast
 * for a timeout or asking the activity to check the network.
 */
package com.evvotro.xzqb.myassets;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BindBankCardErrorListener implements Response.ErrorListener {
	final BindBankCardActivityNew activity;
	
	BindBankCardErrorListener(BindBankCardActivityNew act) {
		this.activity = act;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		activity.hideLoading();
		// Matches only when toString gives the bare class name, which Throwable does when the
		// error carries no message.
		if("com.android.volley.TimeoutError".equals(volleyError.toString())){
			Toast.makeText(activity, "服务器连接超时",
					Toast.LENGTH_LONG).show();
		} else {
			activity.checkNetWork();
		}
		volleyError.printStackTrace();
	}
	
}
