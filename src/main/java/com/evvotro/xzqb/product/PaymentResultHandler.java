/*
 * Handler that receives the payment result as a JSON string in msg.obj and checks ret_code for
 * what 1. On success it schedules a PaymentPollTask on a new Timer 5 seconds later, kept in the
 * activity's timer and timerTask fields. On failure it hides loading and shows an alert dialog
 * with ret_msg and the code.
 */
package com.evvotro.xzqb.product;

import android.os.Handler;
import android.os.Message;

import com.evvotro.xzqb.util.DialogUtil;
import com.evvotro.xzqb.util.LogUtil;

import java.util.Timer;

import org.json.JSONObject;

class PaymentResultHandler extends Handler {

    final BuyActivityHuoQiBao activity;

    PaymentResultHandler(BuyActivityHuoQiBao activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // msg.obj is cast to String for every message, so each sender must put a String or null
        // there.
        String ret = (String) msg.obj; // 返回结果信息
        switch (msg.what) {
            case 1:
                // 检测交易状态, 成功后延时5秒再处理
                JSONObject listResult = DialogUtil.toJsonObject(ret);
                // optString returns "" for a missing key, so a reply without ret_code goes to the
                // failure branch.
                String retCode = listResult.optString("ret_code");
                String retMsg = listResult.optString("ret_msg");
                if ("0000".equals(retCode)) {
                    LogUtil.info("BuyActivityHuoQiBao", "提示,支付成功，交易状态码：" + retCode);
                    activity.timer = new Timer();
                    activity.timerTask = new PaymentPollTask(this);
                    // 5 * 1000 = 5000 ms, and schedule with a single delay runs the task once.
                    activity.timer.schedule(activity.timerTask, 5 * 1000);
                } else {
                    //交易失败
                    activity.hideLoading();
                    DialogUtil.showDialog(activity, "提示", retMsg + "，交易状态码:" + retCode, android.R.drawable.ic_dialog_alert);
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
