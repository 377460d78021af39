/*
 * Receiving end of the redemption flow. EarlyRedemptionResponseListener posts what 3 on success
 * and what 4 with the server message on failure. This handler turns the first into the success
 * dialog and the second into a toast; other values are ignored.
 */
package com.evvotro.xzqb.myassets;

import android.os.Handler;
import android.os.Message;

import com.evvotro.xzqb.util.ToastUtil;

/**
 * 赎回handler
 */
class EarlyRedemptionHandler extends Handler {

    final EarlyRedemption activity;

    EarlyRedemptionHandler(EarlyRedemption activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 3:
                // 赎回成功
                activity.showDoubleDialog(activity.context, false, "", "赎回申请成功");
                break;
            case 4:
                // 赎回失败
                ToastUtil.showToast(activity.context, "" + msg.obj.toString());
                break;
            default:
                break;
        }
    }
}
