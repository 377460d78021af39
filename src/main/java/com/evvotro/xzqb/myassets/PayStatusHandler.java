/*
 * Reacts to a payment result posted to ReChargeActivity. Message 1 carries the result as a JSON
 * string. A ret_code of "0000" either starts the activity's card-info query, when fromPreBindCard
 * is set, or shows a success dialog. Any other code shows an alert with ret_msg and the code.
 */
package com.evvotro.xzqb.myassets;

import android.os.Handler;
import android.os.Message;

import com.evvotro.xzqb.util.DialogUtil;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class PayStatusHandler extends Handler {
    final ReChargeActivity activity;

    PayStatusHandler(ReChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The cast runs before the switch, so every message sent here needs a String or null obj,
        // or a ClassCastException is thrown.
        String resulta = (String) msg.obj;
        switch (msg.what) {
            case 1:
                JSONObject jsonObject = DialogUtil.toJsonObject(resulta);
                // optString gives "" for a missing key, so a missing ret_code falls to the failure
                // dialog.
                String res = jsonObject.optString("ret_code");
                String res2 = jsonObject.optString("ret_msg");
                //0000支付成功
                if ("0000".equals(res)) {
                    //第一次充值后查询卡bin
                    if (activity.fromPreBindCard) {

                        LogUtil.e(activity.logTag, "第一次充值:"
                                + "第三步:卡bin查询绑卡");
                        activity.queryCardInfo();
                    } else {
                        LogUtil.e(activity.logTag, "不是第一次充值,什么都不做");
                        activity.showSingleDialog(activity, true, "充值成功", "恭喜你充值成功");
                    }
                    LogUtil.i(activity.logTag, "交易状态码：" + res);
                } else {
                    LogUtil.e(activity.logTag, "连连支付失败");
                    DialogUtil.showDialog(activity, "提示", res2 + "，交易状态码:" + res, android.R.drawable.ic_dialog_alert);
                }
            // Case 1 has no break and runs into default, which only breaks.
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
