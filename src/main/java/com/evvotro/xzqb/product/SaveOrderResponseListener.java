/*
 * Handles a reply by reading the outer JSON into TotalBean, decrypting its data and parsing that
 * as SaveOrderBean. The inner code decides the Message sent to the activity's messageHandler:
 * "0000" stores no_order in activity.newOrderNo and sends what 5, "-0001" sends ret_msg as what 9,
 * and any other code hides loading and sends ret_msg as what 6. An exception hides loading, shows
 * a toast and logs.
 */
package com.evvotro.xzqb.product;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.SaveOrderBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class SaveOrderResponseListener implements Response.Listener<JSONObject> {

    final BuyActivityHuoQiBao activity;

    SaveOrderResponseListener(BuyActivityHuoQiBao activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleSaveOrderResponse(response);
    }

    public void handleSaveOrderResponse(JSONObject response) {
        try {
            TotalBean bean1 = new Gson().fromJson(response.toString(), TotalBean.class);
            String data = activity.decryptCode(bean1.data);
            LogUtil.debug("BuyActivityHuoQiBao", "保存订单response -> " + data);
            SaveOrderBean bean = new Gson().fromJson(data, SaveOrderBean.class);
            // An empty decrypted string gives a null bean, so loading is hidden and nothing is
            // sent.
            if (bean == null) {
                activity.hideLoading();
                LogUtil.info("BuyActivityHuoQiBao", "返回数据为空");
                return;
            }
            Message msg;
            if (bean.data.code.equals("0000")) {
                msg = Message.obtain();
                // newOrderNo is written before sendMessage, so it is already set when the handler
                // processes what 5. The message itself carries no obj.
                activity.newOrderNo = bean.data.no_order;
                msg.what = 5;
            } else if (bean.data.code.equals("-0001")) {
                // Loading is not hidden in this branch.
                msg = Message.obtain();
                msg.obj = bean.data.ret_msg;
                msg.what = 9;
            } else {
                activity.hideLoading();
                msg = Message.obtain();
                msg.obj = bean.data.ret_msg;
                msg.what = 6;
            }
            activity.messageHandler.sendMessage(msg);
        } catch (Exception e) {
            activity.hideLoading();
            Toast.makeText(activity, "服务器数据异常", Toast.LENGTH_SHORT).show();
            LogUtil.error("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }
}
