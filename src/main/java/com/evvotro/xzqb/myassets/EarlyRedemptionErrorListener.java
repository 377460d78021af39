/*
 * Volley error callback for the redemption request. It hides the activity's loading view, then
 * tells a timeout apart from other failures.
 */
package com.evvotro.xzqb.myassets;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.ToastUtil;

class EarlyRedemptionErrorListener implements Response.ErrorListener {

    final EarlyRedemption activity;

    EarlyRedemptionErrorListener(EarlyRedemption activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        //关闭loading并提示错误
        activity.userHelper.hide();
        // Matches on the error's toString text. A timeout gets a fixed toast, and any other error
        // is passed to the activity's checkNetWork.
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            ToastUtil.showToast(activity.context, "服务器连接超时");
        } else {
            activity.checkNetWork();
        }
        error.printStackTrace();
    }
}
