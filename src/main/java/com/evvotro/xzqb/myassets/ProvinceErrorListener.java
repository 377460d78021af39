/*
 * Handles a failed province request. It hides the loading indicator, then shows a timeout toast
 * when the error's string form equals the Volley TimeoutError class name; otherwise it asks the
 * activity to check the network.
 */
package com.evvotro.xzqb.myassets;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.LogUtil;

class ProvinceErrorListener implements Response.ErrorListener {
    final BankCardBelongsToArea activity;
    ProvinceErrorListener(BankCardBelongsToArea activity) { this.activity=activity;}

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            Toast.makeText(activity, "服务器连接超时",Toast.LENGTH_SHORT).show();
        } else {
            activity.checkNetWork();
        }
        LogUtil.log("Error----------》", error.getMessage());
    }
}
