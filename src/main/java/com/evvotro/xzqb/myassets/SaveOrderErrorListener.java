/*
 * Volley error callback for the save-order request. It hides both loading views the activity uses,
 * then shows a timeout or network-error toast on the application context.
 */
package com.evvotro.xzqb.myassets;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SaveOrderErrorListener implements Response.ErrorListener {
    final ReChargeActivity activity;

    SaveOrderErrorListener(ReChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        // Both hideLoading and loadingHelper.dismiss are called, covering either indicator that
        // may be showing.
        activity.loadingHelper.dismiss();
        // A timeout whose message is set has a longer toString and gets the general network-error
        // toast.
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            Toast.makeText(activity.getApplication(),
                    "服务器连接超时", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity.getApplication(),
                    "网络异常，请稍后重试", Toast.LENGTH_LONG).show();
        }
        error.printStackTrace();
    }
}
