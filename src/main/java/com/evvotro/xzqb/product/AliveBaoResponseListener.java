/*
 * Parses a Volley JSON reply in two stages and forwards the outcome to the activity's
 * messageHandler as a Message. The outer JSON is read into TotalBean, its data field is decrypted
 * by the activity, and the plain text is parsed into AliveBaoBean. The inner code picks what 1, 9
 * or 2. Any exception along the way hides loading and shows a short toast, and no message is sent.
 */
package com.evvotro.xzqb.product;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.AliveBaoBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class AliveBaoResponseListener implements Response.Listener<JSONObject> {

    final BuyActivityHuoQiBao activity;

    AliveBaoResponseListener(BuyActivityHuoQiBao activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleAliveBaoResponse(response);
    }

    public void handleAliveBaoResponse(JSONObject response) {
        try {
            TotalBean bean1 = new Gson().fromJson(response.toString(), TotalBean.class);
            // The data field is decrypted first, and only that decrypted string is parsed as
            // AliveBaoBean.
            String data = activity.decryptCode(bean1.data);
            LogUtil.debug("SYSTEMOUT", "标详情response -> " + data);
            AliveBaoBean bean = new Gson().fromJson(data, AliveBaoBean.class);
            // Gson returns null for empty input, so an empty decrypted string ends the call here
            // and no message is sent.
            if (bean == null) {
                activity.hideLoading();
                LogUtil.info("BuyActivityHuoQiBao", "返回数据为空");
                return;
            }
            Message msg;
            // Code "0000" sends the whole bean as what 1, and loading is not hidden in this
            // branch.
            if (bean.data.code.equals("0000")) {
                msg = Message.obtain();
                msg.obj = bean;
                msg.what = 1;
            } else if (bean.data.code.equals("-0001")) {
                msg = Message.obtain();
                msg.obj = bean.data.message;
                msg.what = 9;
            } else {
                activity.hideLoading();
                msg = Message.obtain();
                msg.obj = bean.data.message;
                msg.what = 2;
            }
            activity.messageHandler.sendMessage(msg);
        } catch (Exception e) {
            activity.hideLoading();
            Toast.makeText(activity, "服务器数据异常", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
