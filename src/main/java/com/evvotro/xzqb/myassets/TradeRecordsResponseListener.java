/*
 * Parses a trade record reply into a message for the activity's handler. The JSON body is read
 * into a wrapper bean, its data field is decrypted by the activity, and the result is parsed as
 * the records bean. Code 0000 maps the request type to one of four list messages, -0001 sends
 * login reset message 2, and any other code sends message 9 with the server text.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.bean.TradeRecordsBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class TradeRecordsResponseListener implements Response.Listener {
    final TradeRecordActivity activity;
    /**
     * Fixed when the listener is made. The load-more and refresh listeners pass 1 for recharge, 2
     * for investment, 3 for withdrawals and 4 for payment to loadRecords.
     */
    final int requestType;

    TradeRecordsResponseListener(TradeRecordActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onResponse(Object response) {
        parseResponse((JSONObject) response);
    }

    public void parseResponse(JSONObject response) {
        try {
            Gson gson = new Gson();
            TotalBean totalBean = gson.fromJson(response.toString(), TotalBean.class);

            // Only the wrapper's data field holds the payload, and it must pass through
            // decryptCode before parsing.
            String code = activity.decryptCode(totalBean.data);
            LogUtil.debug("TradeRecordsActivity", "URL_TRADE_LISTresponse -> " + code.toString());
            Gson g = new Gson();
            TradeRecordsBean tradebean = g.fromJson(code.toString(), TradeRecordsBean.class);
            // Gson yields null for empty decrypted text. In that case only the loader is hidden
            // and no message is sent.
            if (tradebean == null) {
                activity.hideLoading();
                LogUtil.warn("TradeRecordsActivity", "返回数据为空");
                return;
            }
            Message msg = null;
            if (tradebean.data.code.equals("0000")) {
                activity.hideLoading();
                msg = Message.obtain();
                // For example, requestType 3 sends what 88, which the handler applies to the
                // withdrawal list. A type outside 1 to 4 sends a message the handler has no case
                // for.
                if (requestType == 1) {
                    msg.obj = tradebean;
                    msg.what = 66;
                } else if (requestType == 2) {
                    msg.obj = tradebean;
                    msg.what = 77;
                } else if (requestType == 3) {
                    msg.obj = tradebean;
                    msg.what = 88;
                } else if (requestType == 4) {
                    msg.obj = tradebean;
                    msg.what = 99;
                }
            } else if (tradebean.data.code.equals("-0001")) {
                activity.hideLoading();
                msg = Message.obtain();
                msg.obj = tradebean.data.message;
                msg.what = 2;
            } else {
                activity.hideLoading();
                msg = Message.obtain();
                msg.obj = tradebean.data.message;
                msg.what = 9;
            }
            // Every branch above has obtained a message, so one is always sent when parsing
            // succeeds.
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            // Unlike the balance records listener, no toast is shown here; the failure is only
            // logged and printed.
            activity.hideLoading();
            LogUtil.error("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }
}
