/*
 * Handles the reply of the available-offers query named in its log text. The raw reply is logged,
 * TotalBean's data is decrypted by the activity and parsed as RedBagListBean, and the result is
 * sent as a Message to the activity's handler for processing on its looper thread. Every path,
 * failures included, hides the loading indicator first.
 */
package com.evvotro.xzqb.product;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.RedBagListBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

/**
 * 查询红包列表
 */
class RedBagListListener implements Response.Listener<JSONObject> {
    final BuyActivityNew activity;

    RedBagListListener(BuyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleRedBagListResponse(response);
    }

    public void handleRedBagListResponse(JSONObject response) {
        LogUtil.debug("BuyActivityNew",
                "查询可用优惠信息（红包和体验金）接口 " + response.toString());
        try {
            Gson gson = new Gson();
            TotalBean totalBean = gson.fromJson(
                    response.toString(), TotalBean.class);
            String decodeCode = activity.decryptCode(totalBean.data);
            LogUtil.debug("BuyActivityNew",
                    "查询可用优惠信息（红包和体验金）接口  "
                            + decodeCode);
            Gson gson1 = new Gson();
            RedBagListBean bean = gson1.fromJson(
                    decodeCode, RedBagListBean.class);
            // fromJson yields null for an empty decrypted body; nothing is sent then.
            if (bean == null) {
                activity.hideLoading();
                LogUtil.info("BuyActivityNew", "返回数据为空");
                return;
            }
            Message msg;
            // Only two outcomes: "0000" sends the whole bean with what 19, and any other code,
            // "-0001" included, sends the message with what 20.
            if (bean.data.code.equals("0000")) {
                activity.hideLoading();
                msg = Message.obtain();
                msg.obj = bean;
                msg.what = 19;
            } else {
                activity.hideLoading();
                msg = Message.obtain();
                msg.obj = bean.data.message;
                msg.what = 20;
            }
            activity.handler.sendMessage(msg);
        } catch (Exception ex) {
            // Parse errors and a null data object or code end here, and a short toast tells the
            // user.
            activity.hideLoading();
            Toast.makeText(activity, "服务器数据异常", Toast.LENGTH_SHORT)
                    .show();
            LogUtil.error("Exception",
                    "Gson解析数据时发生异常");
            ex.printStackTrace();
        }
    }
}
