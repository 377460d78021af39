/*
 * Parses the response to a verification-code request and posts the outcome to the activity's
 * handler. The outer JSON becomes a TotalBean, and its data is decrypted by the activity and
 * parsed as a RegisterVerifyCode. Code "0000" posts message 1 carrying mobileVerifyCode, and other
 * codes post message 2 with the server message. Any exception posts message 2 with a retry text.
 * UpdatePassword2Handler stores the code on message 1 and shows message 2 as a toast.
 */
package com.evvotro.xzqb.more;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.RegisterVerifyCode;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

/**
 * 发送短信验证码后响应监听
 */
class VerifyCodeResponseListener implements Response.Listener<JSONObject> {
    private final UpdatePassword2 activity;

    VerifyCodeResponseListener(UpdatePassword2 activity) {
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
            // Only the length of the decrypted text is logged.
            LogUtil.debug("SYSTEMOUT", "response -> " + data.length());
            RegisterVerifyCode bean = gson.fromJson(data.toString(), RegisterVerifyCode.class);
            // A null bean dismisses the dialog and logs without sending a message.
            if (bean == null) {
                activity.progressHelper.dismiss();
                LogUtil.info("UpdatePassword2", "返回数据为空");
            } else {
                Message message = null;
                if (bean.data.code.equals("0000")) {//请求成功
                    String strings = bean.data.mobileVerifyCode;
                    message = Message.obtain();
                    message.obj = strings;
                    message.what = 1;
                } else {
                    String errorMsg = bean.data.message;
                    message = Message.obtain();
                    message.obj = errorMsg;
                    message.what = 2;
                }
                activity.handler.sendMessage(message);
            }
        } catch (Exception e) {
            LogUtil.error("Exception", "Gson解析数据时发生异常");
            // The dialog is dismissed here and again when the handler receives the failure
            // message.
            activity.progressHelper.dismiss();
            Message failMessage = Message.obtain();
            failMessage.obj = "发送验证码失败，请稍后重试";
            failMessage.what = 2;
            activity.handler.sendMessage(failMessage);
            e.printStackTrace();
        }
    }
}
