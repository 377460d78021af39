package com.evvotro.xzqb.util;

import android.app.Activity;
import android.os.Handler;

import stub.pay.PaySdk;

/**
 * 调用支付 SDK: the SDK's result text (ret_code, ret_msg) comes to the handler as msg.obj of
 * message what
 */
public class PayRequester {

    /** Returns whether the order was handed to the SDK. */
    public boolean pay(String orderJson, Handler handler, int what, Activity activity, boolean isTestMode) {
        if (orderJson == null || handler == null) return false;
        String result = PaySdk.pay(orderJson);
        handler.sendMessage(handler.obtainMessage(what, result));
        return true;
    }
}
