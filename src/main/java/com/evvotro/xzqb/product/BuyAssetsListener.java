/*
 * Handles the my-assets reply: the raw JSON is logged, parsed into TotalBean, its data field
 * decrypted by the activity and parsed as MyassetsBean. The reply code selects a Message sent to
 * the activity's handler, which runs it later on its looper thread. Parse failures, including a
 * missing data object, hide the loading indicator and are logged.
 */
package com.evvotro.xzqb.product;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.MyassetsBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

/**
 * 我的资产接口返回结果：总资产和可用余额
 */
class BuyAssetsListener implements Response.Listener<JSONObject> {
    final BuyActivityNew activity;

    BuyAssetsListener(BuyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleAssetsResponse(response);
    }

    public void handleAssetsResponse(JSONObject response) {
        LogUtil.info("BuyActivityNew", "我的资产");
        LogUtil.debug("BuyActivityNew", "URL_My_ASSETS -> " + response.toString());
        try {
            Gson gson = new Gson();
            TotalBean totalBean = gson.fromJson(response.toString(), TotalBean.class);
            String decodeCode = activity.decryptCode(totalBean.data);
            LogUtil.debug("BuyActivityNew", "URL_My_ASSETS -> " + decodeCode);
            Gson gson1 = new Gson();
            MyassetsBean bean = gson1.fromJson(decodeCode, MyassetsBean.class);
            // fromJson gives null for empty input, so nothing is sent in that case.
            if (bean == null) {
                activity.hideLoading();
                LogUtil.info("BuyActivityNew", "返回数据为空");
                return;
            }
            Message msg;
            // Switching on a null code throws NullPointerException, which the catch below handles.
            switch (bean.data.code) {
                case "0000":
                    // Only this branch hides the loading indicator here; it sends the bean with
                    // what 10 after logging total assets and available balance.
                    activity.hideLoading();
                    msg = Message.obtain();
                    msg.obj = bean;
                    LogUtil.info("BuyActivityNew", "总资产:" + bean.data.totalAssets);
                    LogUtil.info("BuyActivityNew", "可用余额:" + bean.data.availableBalance);
                    msg.what = 10;
                    break;
                case "-0001":
                    msg = Message.obtain();
                    msg.obj = bean.data.message;
                    msg.what = 9;
                    break;
                // Codes other than "0000" and "-0001" send the server message with what 11, while
                // "-0001" sends it with what 9.
                default:
                    msg = Message.obtain();
                    msg.obj = bean.data.message;
                    msg.what = 11;
                    break;
            }
            activity.handler.sendMessage(msg);
        } catch (Exception ex) {
            activity.hideLoading();
            LogUtil.error("Exception", "Gson解析数据时发生异常");
            ex.printStackTrace();
        }
    }
}
