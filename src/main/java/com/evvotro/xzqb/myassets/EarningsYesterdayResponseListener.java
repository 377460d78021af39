/*
 * Parses the earnings list reply for EarningsYesterday. The outer JSON becomes TotalBean, its data
 * is decrypted by the activity and mapped to EarningsYesterdayBean, and the outcome is posted to
 * the activity's handler. Code "0000" sends what 1 with the inner list; any other code sends what
 * 2 with the message. Loading is hidden on every path, including the catch.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.EarningsYesterdayBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

import org.json.JSONObject;

class EarningsYesterdayResponseListener implements Response.Listener {

    final EarningsYesterday activity;

    EarningsYesterdayResponseListener(EarningsYesterday activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    /**
     * 解析收益数据
     */
    public void handleResponse(JSONObject jsonObject) {
        try {
            TotalBean totalBean = new Gson().fromJson(
                    jsonObject.toString(), TotalBean.class);
            // 解密
            String decodeStr = activity.decryptCode(totalBean.data);
            LogUtil.info("SYSTEMOUT", "活期列表接口返回数据" + decodeStr.toString());
            EarningsYesterdayBean earningsYesterdayBean = new Gson().fromJson(
                    decodeStr, EarningsYesterdayBean.class);
            Message msg;
            // When Gson yields null, only loading is hidden and no message goes out, so the list
            // view keeps what it showed before.
            if (null == earningsYesterdayBean) {
                LogUtil.info("EarningsYesterday", "返回数据为空");
                activity.loadingHelper.hide();
            } else {
                if (earningsYesterdayBean.getData().getCode().equals("0000")) {
                    // 返回正确的数据
                    msg = activity.handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = earningsYesterdayBean.getData().getData();
                } else {
                    // 返回错误数据
                    msg = activity.handler.obtainMessage();
                    msg.what = 2;
                    msg.obj = earningsYesterdayBean.getData().getMessage();
                }
                activity.handler.sendMessage(msg);
                activity.loadingHelper.hide();
            }
        } catch (Exception e) {
            LogUtil.info("EarningsYesterday", "removeView");
            activity.loadingHelper.hide();
            ToastUtil.showToast(activity.context, "当前网络不稳定，请稍后再试");
            LogUtil.error("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }
}
