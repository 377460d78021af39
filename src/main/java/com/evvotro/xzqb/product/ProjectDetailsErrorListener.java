/*
 * Volley error callback for ProjectDetailsActivity's records request: it hides loading, ends the
 * pull refresh, then shows a long timeout toast or runs the network check.
 */
package com.evvotro.xzqb.product;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProjectDetailsErrorListener implements Response.ErrorListener {
	final ProjectDetailsActivity activity;

	ProjectDetailsErrorListener(ProjectDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.hideLoading();
		activity.pullListView.onRefreshComplete();
		// Here pageTotal holds the refresh mode. A value of 2 means load-more already advanced
		// currentPage, so it is stepped back.
		if (activity.pageTotal == 2) {
			activity.currentPage--;
		}
		if ("com.android.volley.TimeoutError".equals(error.toString())) {
			Toast.makeText(activity, "服务器连接超时", Toast.LENGTH_LONG).show();
		} else {
			activity.checkNetWork();
		}
		error.printStackTrace();
		error.printStackTrace();
	}
}
