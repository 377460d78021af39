/*
 * Error listener for reset password requests. Whatever the error kind, it hides the loading
 * indicator, logs the error text under the activity's tag and shows a long toast saying the data
 * is abnormal.
 */
package com.evvotro.xzqb.login;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.LogUtil;

/**
 * Volley error listener for reset password context.
 */
class ResetPasswordDataErrorListener implements Response.ErrorListener {
    final ReSetPassword activity;

    ResetPasswordDataErrorListener(ReSetPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        LogUtil.info(ReSetPassword.TAG, error.toString());
        Toast.makeText(activity, "数据异常请稍后再试", Toast.LENGTH_LONG).show();
    }
}
