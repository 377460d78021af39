/*
 * Handles the tender reply: the outer JSON becomes TotalBean, its data is decrypted by the
 * activity and parsed as EasyBean, and the reply code picks a Message for the activity's handler
 * to process on its looper thread. Failures while parsing hide the loading indicator, toast a
 * short server-data error and are logged.
 */
package com.evvotro.xzqb.product;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.EasyBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

/**
 * URL_TENDER 接口返回结果
 */
class TenderListener implements Response.Listener<JSONObject> {
    final BuyActivityNew activity;

    TenderListener(BuyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleTenderResponse(response);
    }

    public void handleTenderResponse(JSONObject response) {
        try {
            // 对返回的数据进行解密
            Gson gson = new Gson();
            TotalBean totalBean = gson.fromJson(response.toString(),
                    TotalBean.class);
            String decode = activity.decryptCode(totalBean.data);
            LogUtil.debug("BuyActivityNew", "URL_TENDER -> " + decode);
            Gson gson1 = new Gson();
            EasyBean bean = gson1.fromJson(decode, EasyBean.class);
            // Gson returns null for empty input, so an empty decrypted body stops here.
            if (bean == null) {
                activity.hideLoading();
                LogUtil.info("BuyActivityNew", "返回数据为空");
                return;
            }
            Message msg;
            // "0000" sends data.image with what 12; other codes send data.message, with what 9 for
            // "-0001" and 13 otherwise.
            if (bean.data.code.equals("0000")) {
                activity.hideLoading();
                msg = Message.obtain();
                msg.obj = bean.data.image;
                msg.what = 12;
            } else if (bean.data.code.equals("-0001")) {
                // Only this branch leaves the loading indicator shown here.
                msg = Message.obtain();
                msg.obj = bean.data.message;
                msg.what = 9;
            } else {
                activity.hideLoading();
                msg = Message.obtain();
                msg.obj = bean.data.message;
                msg.what = 13;
            }
            activity.handler.sendMessage(msg);
        } catch (Exception ex) {
            activity.hideLoading();
            Toast.makeText(activity, "服务器数据异常", Toast.LENGTH_SHORT).show();
            LogUtil.error("Exception", "Gson解析数据时发生异常");
            ex.printStackTrace();
        }

    }
}
