/*
 * Handles a failed balance-detail request: hides the loading view, stops refreshing, logs the
 * error, lowers the retry counter, then shows a network toast and calls onLoadFailed.
 */
package com.evvotro.xzqb.more;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

/**
 * 收支明细请求后错误监听
 */
class BalanceErrorListener implements Response.ErrorListener {
    private final BalanceOfPaymentsActivity activity;

    BalanceErrorListener(BalanceOfPaymentsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Error", error.getMessage(), error);

        activity.loadingView.setVisibility(View.GONE);
        activity.stopRefreshing();
        LogUtil.error("Error", error.getMessage(), error);
        // 请求数据失败后，计数 -1
        if (activity.retryCount > 1) {
            activity.retryCount--;
        }

        ToastUtil.showToast(activity, "网络异常！");
        activity.onLoadFailed();// 回调 加载失败
    }
}
