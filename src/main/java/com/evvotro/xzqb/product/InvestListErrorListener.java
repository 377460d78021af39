/*
 * Volley error callback for the investor list request: it stops the loading indicator and the
 * pull-to-refresh animation, undoes the page step of a failed load-more, and reports the failure.
 */
package com.evvotro.xzqb.product;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class InvestListErrorListener implements Response.ErrorListener {
    final AliveBaoInvestListActivity activity;

    InvestListErrorListener(AliveBaoInvestListActivity aliveBaoInvestListActivity) {
        this.activity = aliveBaoInvestListActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.hideLoading();
        this.activity.listView.onRefreshComplete();
        // In mode 2 the refresh listener raised currentPage before requesting, so lowering it lets
        // the next pull-up retry the same page, e.g. 3 goes back to 2.
        if (this.activity.refreshMode == 2) {
            this.activity.currentPage--;
        }
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            Toast.makeText(this.activity, "服务器连接超时", Toast.LENGTH_LONG).show();
        } else {
            this.activity.checkNetWork();
        }
        error.printStackTrace();
    }
}
