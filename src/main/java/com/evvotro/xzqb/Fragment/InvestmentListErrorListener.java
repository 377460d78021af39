package com.evvotro.xzqb.Fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class InvestmentListErrorListener implements Response.ErrorListener {
    final InvestmentListFragment this$0;

    InvestmentListErrorListener(InvestmentListFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        if("com.android.volley.TimeoutError".equals(e.toString())) {
            Toast.makeText(this.this$0.wactivity, "服务器连接超时", 1).show();
        } else {
            this.this$0.checkNetWork();
        }

        e.printStackTrace();
    }
}
