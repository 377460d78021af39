/*
 * Handles a failed withdrawal submission from DepositActivityThree: it hides loading and
 * re-enables the next button with its red background so the user can retry, then reports a timeout
 * or runs the network check.
 */
package com.evvotro.xzqb.myassets;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.R;

class DepositThreeSubmitErrorListener implements Response.ErrorListener {
    private final DepositActivityThree activity;

    DepositThreeSubmitErrorListener(DepositActivityThree activity) {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // 隐藏加载属性结构
        activity.hideLoading();

        activity.nextButton.setEnabled(true);
        activity.nextButton.setBackgroundResource(R.drawable.btn_red_state_selector);
        // Matches only a TimeoutError whose message is null, since Throwable.toString then returns
        // just the class name.
        if ("com.android.volley.TimeoutError".equals(error.toString())) {
            Toast.makeText(activity, "服务器连接超时", Toast.LENGTH_SHORT).show();
        } else {
            activity.checkNetWork();
        }
        error.printStackTrace();
    }
}
