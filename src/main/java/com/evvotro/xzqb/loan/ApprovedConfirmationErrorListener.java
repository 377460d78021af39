/*
 * Reports a failed request from the approved-confirmation details screen, hiding its loading
 * indicator first; a Volley timeout, matched by its string form, shows a timeout toast, and other
 * errors toast only when the activity's checkNetWork2 returns true.
 */
package com.evvotro.xzqb.loan;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// 添加错误监听器（处理网络异常）
class ApprovedConfirmationErrorListener implements Response.ErrorListener {
    final ApprovedConfirmationDetailsAcitivity activity;

    ApprovedConfirmationErrorListener(ApprovedConfirmationDetailsAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.hideLoading();
        if ("com.android.volley.TimeoutError".equals(volleyError.toString())) {
            Toast.makeText(activity, "服务器连接超时", Toast.LENGTH_SHORT).show();
        } else { // 如果是其他异常，那么就提示网络异常
            if (activity.checkNetWork2())
                Toast.makeText(activity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
