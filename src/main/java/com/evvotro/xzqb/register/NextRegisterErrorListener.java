/*
 * Volley failure handler for the registration screen: it hides the loading indicator, then either
 * shows a timeout toast or has the activity check connectivity, and finally logs the error.
 */
package com.evvotro.xzqb.register;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.LogUtil;

class NextRegisterErrorListener implements Response.ErrorListener {
	final NextRegisterActivity activity;

	NextRegisterErrorListener(NextRegisterActivity activity) {
		this.activity = activity;
	}

	public void onErrorResponse(VolleyError arg0) {
		activity.hideLoading();
		if("com.android.volley.TimeoutError".equals(arg0.toString())){
			Toast.makeText(activity, "服务器连接超时", Toast.LENGTH_LONG).show();
		}else{
			activity.checkNetWork();
		}
		LogUtil.error("Error", arg0.getMessage(), arg0);
	}
}
