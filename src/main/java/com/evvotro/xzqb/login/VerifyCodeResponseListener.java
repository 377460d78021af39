/*
 * Parses the reply to a LoginActivity request and turns it into a LoginHandler message. The JSON
 * envelope is read with Gson, its data decrypted by activity.decryptCode and parsed into
 * RegisterVerifyCode. Result "0000" sends message 4 (login screen), "1111" sends 3 (registration),
 * and any other code sends 5 with the server message. Every path hides the loading view.
 */
package com.evvotro.xzqb.login;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.RegisterVerifyCode;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class VerifyCodeResponseListener implements Response.Listener {
    final LoginActivity activity;

    VerifyCodeResponseListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onResponse(Object obj) {
        parseResponse((JSONObject) obj);// 解析数据
    }

    public void parseResponse(JSONObject response) {
        try {
            Gson gson = new Gson();
            TotalBean bean = (TotalBean) gson.fromJson(response.toString(), TotalBean.class);
            String text = activity.decryptCode(bean.data);
            LogUtil.verbose("SYSTEMOUT", "response -> " + text.length());
            RegisterVerifyCode code_bean = (RegisterVerifyCode) gson.fromJson(text.toString(),
                    RegisterVerifyCode.class);
            if (code_bean == null) {
                activity.hideLoading();
                LogUtil.info(activity.tag, "返回数据为空");
                return;
            } else if (code_bean.data.code.equals("0000")) {
                activity.hideLoading();
                String token = code_bean.data.mobileVerifyCode;
                Message msg = Message.obtain();
                msg.obj = token;
                msg.what = 4;
                // Going through the handler makes navigation and toasts run on the handler's
                // thread.
                activity.loginHandler.sendMessage(msg);
            } else if (code_bean.data.code.equals("1111")) {
                activity.hideLoading();
                Message msg = Message.obtain();
                msg.what = 3;
                activity.loginHandler.sendMessage(msg);
            } else {
                activity.hideLoading();
                String token = code_bean.data.message;
                Message msg = Message.obtain();
                msg.obj = token;
                msg.what = 5;
                activity.loginHandler.sendMessage(msg);
            }

        } catch (Exception e) {
            // Parsing and decryption errors only hide the loading view and are logged; the user
            // sees no message.
            activity.hideLoading();
            LogUtil.debug("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }
}
