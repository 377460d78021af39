/*
 * Handles a failed registration request: it hides the loading indicator, then reports either a
 * timeout or a network problem.
 */
package com.evvotro.xzqb.register;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NextRegisterErrorListener2 implements Response.ErrorListener {

	final NextRegisterActivity ctx;

	NextRegisterErrorListener2(NextRegisterActivity context) {
		ctx = context;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ctx.hideLoading();
		// This compares the error's full string form, so any other error text falls through to the
		// activity's network check.
		if ("com.android.volley.TimeoutError".equals(error.toString())) {
			Toast.makeText(ctx, "服务器连接超时", Toast.LENGTH_LONG).show();
		} else {
			ctx.checkNetWork();
		}
		error.printStackTrace();
	}
	
}
