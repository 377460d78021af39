/*
 * Handles the reply to the verification-code request for DepositActivityThree. The JSON envelope
 * is parsed as TotalBean, its data is decrypted by the activity and read as RegisterVerifyCode,
 * and the result is posted to the activity's handler. what 0 carries mobileVerifyCode and starts
 * the 60-second resend timer, what 12 carries the message and makes the handler clear the saved
 * login and open LoginActivity, and what 1 carries the message for a long toast. Loading is hidden
 * on each path.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.RegisterVerifyCode;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class DepositThreeCodeListener implements Response.Listener {
    private final DepositActivityThree activity;

    DepositThreeCodeListener(DepositActivityThree activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        JSONObject jsonResponse = (JSONObject) response;
        parseVerifyCodeResponse(jsonResponse);
    }

    /**
     * 解析验证码返回结果
     */
    public void parseVerifyCodeResponse(JSONObject response) {
        // Logs a fixed request address, not anything read from the response.
        LogUtil.d("提现获取验证码url",
                "response -> http://app.provider.example:9088/Cxf_app/user/redemptionCode");
        try {

            Gson gson = new Gson();
            TotalBean totalResponse = gson.fromJson(response.toString(),
                    TotalBean.class);
            String content = activity.decryptCode(totalResponse.data);
            // content.toString() throws if decryptCode returned null, sending control to the catch
            // block, which hides loading but shows no toast.
            RegisterVerifyCode verifyCode = gson.fromJson(content.toString(),
                    RegisterVerifyCode.class);
            Message msg;
            if (verifyCode == null) {
                activity.hideLoading();
                LogUtil.i(DepositActivityThree.TAG, "返回数据为空");
            } else {

                // Codes are checked in order, and a null data object or null code throws and is
                // caught rather than being treated as a failure code.
                if (verifyCode.data.code.equals("0000")) {

                    activity.hideLoading();
                    String verifyCodeValue = verifyCode.data.mobileVerifyCode;
                    msg = Message.obtain();
                    msg.obj = verifyCodeValue;
                    msg.what = 0;
                }else if(verifyCode.data.code.equals("-0001")){
                    activity.hideLoading();
                    msg = Message.obtain();
                    msg.obj = verifyCode.data.message;
                    msg.what = 12;
                }
                else {

                    // 隐藏加载属性结构
                    activity.hideLoading();
                    String verifyCodeFail = verifyCode.data.message;
                    msg = Message.obtain();
                    msg.obj = verifyCodeFail;

                    msg.what = 1;
                }
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            // 隐藏加载属性结构
            activity.hideLoading();
            LogUtil.e("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }
}
