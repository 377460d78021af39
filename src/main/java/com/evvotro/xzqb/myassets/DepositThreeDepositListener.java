/*
 * Handles the reply to the withdrawal submission made from DepositActivityThree by mapping the
 * decrypted DepositBean to a handler message. Code "0000" posts what 101, which moves on to
 * DepositActivityFour. Code "-0001" posts what 12 with the message, which clears the login and
 * opens LoginActivity. Any other code posts what 102 for a short toast. When no message is sent (a
 * null bean or a parse failure), the next button is re-enabled and its red background restored.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.DepositBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

class DepositThreeDepositListener implements Response.Listener {

    private final DepositActivityThree activity;

    DepositThreeDepositListener(DepositActivityThree activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonResponse = (JSONObject) response;
        parseDepositResponse(jsonResponse);

    }

    /**
     * 解析提现申请返回结果
     */
    public void parseDepositResponse(JSONObject response) {
        // Logs the raw envelope here and the decrypted text below.
        LogUtil.d("SYSTEMOUT", "response -> " + response.toString());
        try {
            Gson gson = new Gson();
            TotalBean totalResponse = gson.fromJson(response.toString(), TotalBean.class);
            String content = activity.decryptCode(totalResponse.data);
            LogUtil.d("SYSTEMOUT", "response -> " + content.toString());
            DepositBean depositResponse = gson.fromJson(content.toString(), DepositBean.class);
            Message msg;
            if (depositResponse == null) {
                activity.hideLoading();
                LogUtil.i(DepositActivityThree.TAG, "返回数据为空");
                // Restores the button's enabled state and red background, as the catch block also
                // does, since no handler message follows on this path.
                activity.nextButton.setEnabled(true);
                activity.nextButton.setBackgroundResource(R.drawable.btn_red_state_selector);
            } else {

                if (depositResponse.data.code.equals("0000")) {

                    activity.hideLoading();
                    msg = Message.obtain();

                    // No obj is set, because DepositThreeHandler reads the amount from the
                    // activity's depositAmount instead.
                    msg.what = 101;
                } else if (depositResponse.data.code.equals("-0001")) {
                    msg = Message.obtain();
                    msg.obj = depositResponse.data.message;
                    msg.what = 12;
                } else {

                    // 隐藏加载属性结构
                    activity.hideLoading();
                    msg = Message.obtain();
                    msg.obj = depositResponse.data.message;

                    msg.what = 102;
                }
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            // 隐藏加载属性结构
            activity.hideLoading();
            Toast.makeText(activity, "服务器数据异常", Toast.LENGTH_SHORT).show();
            activity.nextButton.setEnabled(true);
            activity.nextButton.setBackgroundResource(R.drawable.btn_red_state_selector);
            LogUtil.e("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
        }

    }
}
