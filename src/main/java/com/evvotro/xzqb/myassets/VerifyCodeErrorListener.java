/*
 * Handles a failed verification-code request. It hides loading, then shows a long timeout toast
 * when the error's string form equals the Volley TimeoutError class name; otherwise it asks the
 * activity to check the network. Finally it prints the stack trace.
 */
package com.evvotro.xzqb.myassets;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VerifyCodeErrorListener implements Response.ErrorListener {
    final BindBankCardActivityNew activity;
    VerifyCodeErrorListener(BindBankCardActivityNew bindBankCardActivityNew) {
        activity=bindBankCardActivityNew;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            Toast.makeText(activity, "服务器连接超时",Toast.LENGTH_LONG).show();
        }else{
            activity.checkNetWork();
        }
        error.printStackTrace();
    }

}
