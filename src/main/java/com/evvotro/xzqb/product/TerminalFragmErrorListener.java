/*
 * Handles a failed loan detail request by hiding the loading indicator. It shows a long timeout
 * toast when the error's string form names Volley's TimeoutError, and otherwise asks the activity
 * to check the network.
 */
package com.evvotro.xzqb.product;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TerminalFragmErrorListener implements Response.ErrorListener
{
	final TerminalFragmActivity activity;

	TerminalFragmErrorListener(TerminalFragmActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		activity.hideLoading();
		if ("com.android.volley.TimeoutError".equals(error.toString()))
		{
			Toast.makeText(activity.getApplication(), "服务器连接超时", Toast.LENGTH_LONG).show();
		}
		else
		{
			activity.checkNetWork();
		}
		error.printStackTrace();
	}
}
