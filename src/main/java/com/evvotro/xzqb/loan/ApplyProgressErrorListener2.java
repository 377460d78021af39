/*
 * Reports a failed request from the apply-progress details screen. The loading indicator is hidden
 * first in every case. A Volley timeout, matched by its string form, gets its own toast, and any
 * other error shows a network toast only when the screen's checkNetWork2 returns true.
 */
package com.evvotro.xzqb.loan;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ApplyProgressErrorListener2 implements Response.ErrorListener  {

    final FastLoanApplyProgressDetails details;


    ApplyProgressErrorListener2(FastLoanApplyProgressDetails fastLoanApplyProgressDetails) {
        this.details = fastLoanApplyProgressDetails;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        details.hideLoading();
        if ("com.android.volley.TimeoutError".equals(volleyError.toString())) {
            Toast.makeText(details, "服务器连接超时", Toast.LENGTH_SHORT).show();
        } else {
            if (details.checkNetWork2())
                Toast.makeText(details, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
