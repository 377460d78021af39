/*
 * On a failed verification-code request, dismisses the progress dialog and shows an
 * unstable-network toast for a timeout. For other errors, the toast appears only when
 * checkNetWork2 returns true.
 */
package com.evvotro.xzqb.more;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.ToastUtil;

/**
 * 发送短信验证码请求失败后监听
 */
class VerifyCodeErrorListener implements Response.ErrorListener {
    private final UpdatePassword2 activity;

    VerifyCodeErrorListener(UpdatePassword2 activity) {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressHelper.dismiss();
        // The match needs a null error message, because Throwable.toString appends the message
        // after the class name.
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            ToastUtil.showToast(activity.context, "当前网络不稳定，请稍后再试");
        } else {
            if (activity.checkNetWork2()) {
                ToastUtil.showToast(activity.context, "当前网络不稳定，请稍后再试");
            }
        }
        error.printStackTrace();
    }
}
