/*
 * Handles a failed request from the personal details screen. It dismisses the session prompt,
 * picks a timeout or no-connection toast, and logs the error.
 */
package com.evvotro.xzqb.more;

import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

class PersonalDetailsErrorListener implements com.android.volley.Response.ErrorListener {

    final PersonalDetails details;

    PersonalDetailsErrorListener(PersonalDetails details) {
        this.details = details;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // 关闭提示
        details.sessionManager.dismiss();
        // This is an exact match only for a TimeoutError without a message, because
        // Throwable.toString adds ": message" when one is set.
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            ToastUtil.showToast(details.context, "当前网络不稳定，请稍后再试");
        } else {
            ToastUtil.showToast(details.context, "网络无法连接，请检查当前网络");
        }

        LogUtil.error("Error", error.getMessage(), error);
    }
}
