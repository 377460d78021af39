/*
 * Volley error callback for a ReChargeActivity request: it hides loading and shows a timeout
 * toast, or otherwise runs the network check.
 */
package com.evvotro.xzqb.myassets;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.ToastUtil;

class ReChargeErrorListener2 implements Response.ErrorListener {
    final ReChargeActivity activity;

    ReChargeErrorListener2(ReChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        // This only matches a TimeoutError with no message, since toString then is just the class
        // name.
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            ToastUtil.showToast(activity, "服务器连接超时");
        } else {
            activity.checkNetWork();
        }
        error.printStackTrace();
    }
}
