/*
 * Volley error listener that always closes the activity's loading dialog first, then shows a toast
 * for a timeout or for a missing network.
 */
package com.evvotro.xzqb.home;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorToastListener implements Response.ErrorListener {
    final MainActivity activity;

    ErrorToastListener(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        activity.loadingDialog.dismiss();
        if("com.android.volley.TimeoutError".equals(volleyerror.toString())) {
            Toast.makeText(activity.getApplication(), "服务器连接超时", Toast.LENGTH_LONG).show();
        } else if(!activity.checkNetWork2()) {
            Toast.makeText(activity.getApplication(), "网络异常，请稍后重试", Toast.LENGTH_LONG).show();
        }
        volleyerror.printStackTrace();
    }
}
