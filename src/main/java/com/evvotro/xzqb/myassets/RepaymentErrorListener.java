/*
 * Volley error callback for the repayment schedule request. It dismisses the schedule's
 * loadingHelper, then shows a timeout toast or runs the schedule's network check.
 */
package com.evvotro.xzqb.myassets;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.ToastUtil;

class RepaymentErrorListener implements Response.ErrorListener {
    final RepaymentSchedule schedule;

    RepaymentErrorListener(RepaymentSchedule schedule2) {
        schedule = schedule2;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        schedule.loadingHelper.dismiss();
        // A timeout whose message is set has a longer toString and goes to checkNetWork instead.
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            ToastUtil.showToast(schedule.context, "服务器连接超时");
        } else {
            schedule.checkNetWork();
        }
    }
}
