/*
 * Turns a real-name verification response into a message for the activity's handler. The outer
 * JSON becomes a TotalBean, and its data is decrypted by the activity and parsed as a
 * RealnameAuthenticationBean. Code "0000" posts message 1 with the bean, and other codes post
 * message 2 with the server's ret_msg. Any exception posts message 2 with a parse-failure text.
 * These codes match the cases in RealNameVerifyHandler2.
 */
package com.evvotro.xzqb.more;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.RealnameAuthenticationBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

/**
 * 实名认证响应的监听
 */
class RealNameResponseListener implements Response.Listener<JSONObject> {
    private final UpdatePassword1 activity;

    RealNameResponseListener(UpdatePassword1 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        parseResponse(response);
    }

    public void parseResponse(JSONObject response) {
        try {
            Gson gson = new Gson();
            //1.获取 TotalBean
            TotalBean total = gson.fromJson(response.toString(), TotalBean.class);
            //2.解密 data
            String data = activity.decryptCode(total.data);
            LogUtil.debug("SYSTEMOUT", "response -> " + data.toString());
            RealnameAuthenticationBean bean = gson.fromJson(data.toString(), RealnameAuthenticationBean.class);
            // A null bean only dismisses the dialog and logs; no message is sent, so the user is
            // shown nothing.
            if (bean == null) {
                activity.progressHelper.dismiss();
                LogUtil.info("UpdatePassword1", "返回数据为空");
            } else {
                Message message = null;
                if (bean.data.code.equals("0000")) {//请求成功
                    // Message.obtain reuses a pooled message; sendMessage on the handler sets the
                    // target.
                    message = Message.obtain();
                    message.obj = bean;
                    message.what = 1;
                } else {
                    String errorMsg = bean.data.ret_msg;
                    message = Message.obtain();
                    message.obj = errorMsg;
                    message.what = 2;
                }
                activity.handler.sendMessage(message);
            }
        } catch (Exception e) {
            activity.progressHelper.dismiss();
            LogUtil.error("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
            Message failMessage = Message.obtain();
            failMessage.obj = "数据解析失败";
            failMessage.what = 2;
            activity.handler.sendMessage(failMessage);
        }
    }
}
