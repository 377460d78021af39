/*
 * Parses the verification-code response for the bind-card screen. The outer JSON maps to
 * TotalBean, the activity decrypts its data field, and the plain text maps to RegisterVerifyCode.
 * Code 0000 sends mobileVerifyCode as what 0, and any other code sends the server message as what
 * 1. These match the success and failure cases in BindCardHandler. Loading is hidden on every
 * path.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.RegisterVerifyCode;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

// 获取验证码返回的数据进行JSON解析
class VerifyCodeResponseListener implements Response.Listener<JSONObject> {
    final BindBankCardActivityNew activity;
    VerifyCodeResponseListener(BindBankCardActivityNew bindBankCardActivityNew){
        activity=bindBankCardActivityNew;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleVerifyCodeResponse(response);
    }

    public void handleVerifyCodeResponse(JSONObject response) {
        try {
            TotalBean bean =new Gson().fromJson(response.toString(),TotalBean.class);
            String data=activity.decryptCode(bean.data);
            LogUtil.debug("BindBankCardActivityNew", "REGISTER_VERIFTY_CODEresponse -> " + data.toString());
            RegisterVerifyCode res =new Gson().fromJson(data.toString(),RegisterVerifyCode.class);
            // Gson returns null for empty input; in that case loading is hidden and the method
            // stops without telling the user.
            if(res == null){
                activity.hideLoading();
                return;
            }

            Message msg = null;
            if(res.data.code.equals("0000")){
                activity.hideLoading();
                String value = res.data.mobileVerifyCode;
                msg = Message.obtain();
                msg.obj = value;
                msg.what = 0;
            }else{
                activity.hideLoading();
                String error = res.data.message;
                msg = Message.obtain();
                msg.obj = error;
                msg.what = 1;
            }
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            activity.hideLoading();
            Toast.makeText(activity, "服务器数据异常",Toast.LENGTH_LONG).show();
            LogUtil.log("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }
}
