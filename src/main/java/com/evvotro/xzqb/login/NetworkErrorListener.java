/*
 * Volley error callback for LoginActivity requests: it hides the loading view, then shows a
 * timeout, retry or no-connection toast.
 */
package com.evvotro.xzqb.login;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NetworkErrorListener implements Response.ErrorListener {
    final LoginActivity activity;

    NetworkErrorListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        // Throwable.toString yields just the class name only when the message is null, so this
        // matches a TimeoutError without a message. Otherwise checkNetWork2 chooses between the
        // other two toasts.
        if ("com.android.volley.TimeoutError".equals(error
                .toString())) {
            Toast.makeText(activity, "服务器连接超时", Toast.LENGTH_SHORT).show();
        } else if (activity.checkNetWork2()) {
            Toast.makeText(activity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "网络无法连接,请检查当前网络", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
