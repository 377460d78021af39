/*
 * Handles a failed Volley request for AliveBaoDetailFragmActivity. The loading indicator is hidden
 * first. A timeout then gets a long toast, and any other error makes the activity check the
 * network.
 */
package com.evvotro.xzqb.product;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

	class AliveBaoErrorListener2 implements Response.ErrorListener {

		final AliveBaoDetailFragmActivity activity;

		AliveBaoErrorListener2(AliveBaoDetailFragmActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			activity.hideLoading();
			// Timeouts are recognised by the error's string form. Throwable.toString gives the
			// bare class name only when the error has no message, so a timeout that carries a
			// message falls through to checkNetWork.
			if ("com.android.volley.TimeoutError".equals(error
					.toString())) {
				Toast.makeText(activity.getApplication(), "服务器连接超时", Toast.LENGTH_LONG)
						.show();
			} else {
				activity.checkNetWork();
			}
			error.getMessage();
		}

	}
