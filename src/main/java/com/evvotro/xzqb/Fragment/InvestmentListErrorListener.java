/*
 * Handles a failed investment-list request: it ends the pull indicator, undoes the page step taken
 * for a load-more, and shows a timeout toast or re-checks the network.
 */
package com.evvotro.xzqb.Fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class InvestmentListErrorListener implements Response.ErrorListener {
    final InvestmentListFragment fragment;

    InvestmentListErrorListener(InvestmentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        this.fragment.ptrlv.onRefreshComplete();
        // In mode 2 the refresh listener has already incremented pageIndex before sending the
        // request, so it is stepped back and the same page is asked for again next time.
        if(this.fragment.currentMode == 2) {
            --this.fragment.pageIndex;
        }
        // Throwable.toString gives only the class name when there is no message, so this matches a
        // TimeoutError that has none.
        if("com.android.volley.TimeoutError".equals(e.toString())) {
            Toast.makeText(this.fragment.wactivity, "服务器连接超时", Toast.LENGTH_LONG).show();
        } else {
            this.fragment.checkNetWork();
        }

        e.printStackTrace();
    }
}
