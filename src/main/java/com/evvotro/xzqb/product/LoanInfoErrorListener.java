/*
 * Volley error callback for the loan detail request: it hides the loading indicator, then shows a
 * timeout toast or, for any other error, lets the activity run its network check.
 */
package com.evvotro.xzqb.product;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoanInfoErrorListener implements Response.ErrorListener {
    final AliveDetialFragmActivity activity;

    LoanInfoErrorListener(AliveDetialFragmActivity aliveDetialFragmActivity) {
        this.activity = aliveDetialFragmActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.hideLoading();
        // The match needs toString to equal the bare class name, which for a Throwable holds only
        // when the error has no message; a TimeoutError with a message goes to checkNetWork.
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            Toast.makeText(this.activity.getApplication(), "服务器连接超时", Toast.LENGTH_LONG).show();
        } else {
            this.activity.checkNetWork();
        }
        error.printStackTrace();
    }
}
