/*
 * Decrypts a reply, parses it as EasyBean and turns the inner code into a Message for the
 * activity's messageHandler. Success sends only the image field as what 12. Code "-0001" sends the
 * message as what 9, and any other code sends it as what 13. A failure while parsing hides
 * loading, shows a short toast and logs.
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

class EasyResponseListener implements Response.Listener<JSONObject> {
    final BuyActivityHuoQiBao activity;

    EasyResponseListener(BuyActivityHuoQiBao activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleEasyResponse(response);
    }

    public void handleEasyResponse(JSONObject response) {
        try {
            TotalBean bean1 = new Gson().fromJson(response.toString(), TotalBean.class);
            String data1 = activity.decryptCode(bean1.data);
            LogUtil.debug("SYSTEMOUT", "response -> " + data1);
            EasyBean bean = new Gson().fromJson(data1, EasyBean.class);
            // A null bean means the decrypted text was empty, so loading is hidden and nothing is
            // sent.
            if (bean == null) {
                activity.hideLoading();
                LogUtil.info("BuyActivityHuoQiBao", "返回数据为空");
                return;
            }
            Message msg;
            // Only bean.data.image is sent on success, so the receiver gets that field and not the
            // whole bean.
            if (bean.data.code.equals("0000")) {
                activity.hideLoading();
                msg = Message.obtain();
                msg.obj = bean.data.image;
                msg.what = 12;

            } else if (bean.data.code.equals("-0001")) {
                // Code "-0001" leaves loading visible and sends the message text as what 9.
                msg = Message.obtain();
                msg.obj = bean.data.message;
                msg.what = 9;
            } else {
                activity.hideLoading();
                msg = Message.obtain();
                msg.obj = bean.data.message;
                msg.what = 13;
            }
            // Each reply that parses sends exactly one message, built by one of the three branches
            // above.
            activity.messageHandler.sendMessage(msg);
        } catch (Exception e) {
            activity.hideLoading();
            Toast.makeText(activity, "服务器数据异常", Toast.LENGTH_SHORT).show();
            LogUtil.error("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }
}
