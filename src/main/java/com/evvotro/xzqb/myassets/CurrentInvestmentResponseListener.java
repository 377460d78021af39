/*
 * Turns the JSON reply of a current-investment request into a Message for
 * MyInvestmentActivity.handler. The reply is parsed as TotalBean, its data field is decrypted by
 * the activity and parsed again as InvestentCurrentBean, and the inner code decides which message
 * is sent. requestType separates a list refresh (1) from a load-more (any other value), and the
 * handler treats the two differently.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.InvestentCurrentBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

import org.json.JSONObject;

class CurrentInvestmentResponseListener implements Response.Listener {
    final MyInvestmentActivity activity;
    final int requestType;

    CurrentInvestmentResponseListener(MyInvestmentActivity activity,int requestType){
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onResponse(Object o) {
        // Volley passes the reply as Object; the cast assumes the request asked for a JSONObject.
        this.handleCurrentInvestmentResponse((JSONObject)o);
    }

    // 处理活期投资请求返回的数据
    public void handleCurrentInvestmentResponse(JSONObject response) {
        LogUtil.d("MyInvestmentActivity", "response -> " + response.toString());
        try {
            Gson gson = new Gson();
            TotalBean total = gson.fromJson(response.toString(), TotalBean.class);
            String dataString = activity.decryptCode(total.data);
            LogUtil.i("MyInvestmentActivity", "活期投资列表数据 -> " + dataString.toString());
            InvestentCurrentBean curBean = gson.fromJson(dataString.toString(), InvestentCurrentBean.class);
            Message msg;
            // A null bean ends the refresh and shows the toast without sending a message, the same
            // result as a failed parse.
            if (curBean == null) {
                LogUtil.i("MyInvestmentActivity", "返回数据为空");
                activity.refreshCurrent();
                ToastUtil.showToast(activity,"当前网络不稳定，请稍后再试");
                return;
            } else {
                // "0000" sends the inner list data as what 1 or 43537. "-0001" sends the server
                // message as 272, and any other code sends it as 2.
                if (curBean.data.code.equals("0000")) {// 返回正确数据
                    msg = Message.obtain();
                    msg.obj = curBean.data.data;
                    if (requestType == 1) {
                        msg.what = 1;
                    } else {
                        msg.what = 43537;
                    }
                }else if (curBean.data.code.equals("-0001")) {// 用户信息失效
                    msg = Message.obtain();
                    msg.obj = curBean.data.message;
                    msg.what = 272;

                } else { // 返回错误
                    msg = Message.obtain();
                    msg.obj = curBean.data.message;
                    msg.what = 2;
                }
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            activity.refreshCurrent();
            ToastUtil.showToast(activity,"当前网络不稳定，请稍后再试");
            LogUtil.e("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }


}
