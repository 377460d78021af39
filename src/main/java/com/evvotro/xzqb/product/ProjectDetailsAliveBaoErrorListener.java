/*
 * Handles a failed Volley request for the alive-bao investor list. It hides loading, ends the pull
 * refresh and rolls back the page for a failed load-more. It then either toasts a timeout or asks
 * the activity to check the network.
 */
package com.evvotro.xzqb.product;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProjectDetailsAliveBaoErrorListener implements Response.ErrorListener {
    final ProjectDetailsAliveBaoAndAliveActivity activity;

    ProjectDetailsAliveBaoErrorListener(ProjectDetailsAliveBaoAndAliveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
// 隐藏进度条
        activity.hideLoading();
        activity.refreshListView.onRefreshComplete();
        // totalCount 2 is load-more mode, where the refresh listener has already incremented
        // currentPage before requesting. Decrementing it lets the next pull-up ask for the same
        // page again.
        if (activity.totalCount == 2) {
            activity.currentPage--;
        }
        // The exact string equals what Throwable.toString gives for a TimeoutError with no
        // message. Every other error goes to checkNetWork.
        if ("com.android.volley.TimeoutError".equals(arg0.toString())) {
            Toast.makeText(activity, "服务器连接超时", Toast.LENGTH_LONG).show();
        } else {
            activity.checkNetWork();
        }
        arg0.printStackTrace();
        arg0.printStackTrace();
    }
}
