/*
 * Volley error callback for the investment-list request: it stops the loading and pull-to-refresh
 * indicators, then shows a timeout toast or runs the activity's network check.
 */
package com.evvotro.xzqb.product;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class InvestmentErrorListener implements Response.ErrorListener {
	final InvestmentListActivity activity;

	InvestmentErrorListener(InvestmentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.hideLoading();
		activity.refreshListView.onRefreshComplete();
		// In mode 2 (load-more) the refresh listener has already advanced currentPage, so stepping
		// back lets the next pull retry that page.
		if (activity.refreshMode == 2) {
			activity.currentPage--;
		}
		if ("com.android.volley.TimeoutError".equals(error.toString())) {
			Toast.makeText(activity, "服务器连接超时", Toast.LENGTH_SHORT).show();
		} else {
			activity.checkNetWork();
		}
		error.printStackTrace();
		error.printStackTrace();
	}
}
