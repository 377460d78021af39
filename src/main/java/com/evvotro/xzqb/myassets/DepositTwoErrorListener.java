/*
 * Handles a failed request for DepositActivityTwo by hiding loading, then showing a timeout toast
 * or running the network check.
 */
package com.evvotro.xzqb.myassets;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DepositTwoErrorListener implements Response.ErrorListener {

    private final DepositActivityTwo activity;

    DepositTwoErrorListener(DepositActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // 隐藏加载属性结构
        activity.hideLoading();
        // True only for a TimeoutError with a null message, whose toString is the bare class name.
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            Toast.makeText(activity, "服务器连接超时", Toast.LENGTH_SHORT).show();
        } else {
            activity.checkNetWork();
        }
        error.printStackTrace();
    }
}
