/*
 * Parses the reply to a request for a password reset verification code and passes the outcome to
 * the activity's handler rather than updating the UI itself. The envelope's data is decrypted by
 * the activity and parsed into a verification code bean. On "0000" the handler gets what 0 with
 * the expected code; otherwise it gets what 1 with the server message. Loading is hidden on each
 * branch.
 */
package com.evvotro.xzqb.login;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.RegisterVerifyCode;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

/**
 * Volley response listener for password reset code.
 */
class ResetPasswordCodeListener implements Response.Listener {
    final ReSetPassword activity;

    ResetPasswordCodeListener(ReSetPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        parseVerifyCodeResponse((JSONObject) response);
    }

    public void parseVerifyCodeResponse(JSONObject jsonObject) {
        try {
            TotalBean bean = new Gson().fromJson(jsonObject.toString(), TotalBean.class);
            String data = activity.decryptCode(bean.data);
            LogUtil.debug("SYSTEMOUT重置密码的验证码", "response received");
            RegisterVerifyCode code = new Gson().fromJson(data.toString(), RegisterVerifyCode.class);
            if (code == null) {
                activity.hideLoading();
                LogUtil.info(ReSetPassword.TAG, "返回数据为空");
            } else {
                Message message;
                // These codes line up with ResetPasswordHandler's cases: 0 stores the code and
                // starts the resend countdown, and 1 shows the message as a toast.
                if (code.data.code.equals("0000")) {
                    activity.hideLoading();
                    String expectedCode = code.data.mobileVerifyCode;
                    message = Message.obtain();
                    message.obj = expectedCode;
                    message.what = 0;
                } else {
                    activity.hideLoading();
                    String errorMessage = code.data.message;
                    message = Message.obtain();
                    message.obj = errorMessage;
                    message.what = 1;
                }
                activity.handler.sendMessage(message);
            }
        } catch (Exception e) {
            activity.hideLoading();
            LogUtil.log("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }
}
