/*
 * On a failed password-change request, logs the error, dismisses the progress dialog and shows an
 * unstable-network toast, whatever the error type.
 */
package com.evvotro.xzqb.more;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

/**
 * 修改密码请求失败后监听
 */
class RegisterErrorListener implements Response.ErrorListener {
    private final UpdatePassword2 activity;

    RegisterErrorListener(UpdatePassword2 activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.info("UpdatePassword2", error.toString());
        activity.progressHelper.dismiss();
        ToastUtil.showToast(activity.context, "当前网络不稳定，请稍后再试");
    }
}
