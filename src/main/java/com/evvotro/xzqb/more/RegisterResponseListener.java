/*
 * Parses a password-change response and hands the outcome to the activity's handler. The outer
 * JSON becomes a TotalBean, and its data is decrypted by the activity and parsed as a
 * RegisterBean. Code "0000" posts message 3 with no payload, and other codes post message 4 with
 * the server message. UpdatePassword2Handler treats these as success and failure.
 */
package com.evvotro.xzqb.more;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.RegisterBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

import org.json.JSONObject;

/**
 * 修改密码请求后响应解析的监听
 */
class RegisterResponseListener implements Response.Listener<JSONObject> {
    private final UpdatePassword2 activity;

    RegisterResponseListener(UpdatePassword2 activity) {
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
            RegisterBean bean = gson.fromJson(data.toString(), RegisterBean.class);
            // A null bean only dismisses the dialog and logs, so no message reaches the handler.
            if (bean == null) {
                activity.progressHelper.dismiss();
                LogUtil.info("UpdatePassword2", "返回数据为空");
            } else {
                Message message = null;
                if (bean.data.code.equals("0000")) {//请求成功
                    message = Message.obtain();
                    message.what = 3;
                } else {
                    String errorMsg = bean.data.message;
                    message = Message.obtain();
                    message.obj = errorMsg;
                    message.what = 4;
                }
                activity.handler.sendMessage(message);
            }
        } catch (Exception e) {

            activity.progressHelper.dismiss();
            LogUtil.error("Exception", "Gson解析数据时发生异常");
            ToastUtil.showToast(activity.context, "当前网络不稳定，请稍后再试");
            e.printStackTrace();
        }
    }
}
