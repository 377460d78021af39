/*
 * Handles the server reply for the approved-confirmation details screen. The outer JSON is read as
 * a TotalBean, its data field is decrypted by the activity's decryptCode, and the result is parsed
 * again as a RegisterVerifyCode. On code 0000 the mobile verify code goes to the activity's
 * handler as what 0; any other code sends the server's message as what 1.
 */
package com.evvotro.xzqb.loan;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.RegisterVerifyCode;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

// 添加成功监听器（包括后台逻辑验证错误）
class ApprovedConfirmationResponseListener implements Response.Listener<JSONObject> {

    final ApprovedConfirmationDetailsAcitivity activity;

    ApprovedConfirmationResponseListener(ApprovedConfirmationDetailsAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        handleResponse(jsonObject);
    }

    // 处理JSON格式的响应值
    public void handleResponse(JSONObject jsonObject) {
        try {
            Gson gson = new Gson(); // 实例化Gson
            TotalBean totalBean = gson.fromJson(jsonObject.toString(), TotalBean.class);
            String data = activity.decryptCode(totalBean.data);
            LogUtil.debug("SYSTEMOUT", "response -> " + data.toString());
            // 实例化返回值对象bean
            RegisterVerifyCode registerVerifyCode = gson.fromJson(data.toString(), RegisterVerifyCode.class);
            // Gson yields null for an empty decrypted string; then the loader is hidden and
            // nothing is posted to the handler.
            if (registerVerifyCode == null) {
                activity.hideLoading();
                LogUtil.info("ApprovedConfirmationDetailsAcitivity", "返回数据为空");
            } else {
                // 判断返回的code是否为0000
                if (registerVerifyCode.data.code.equals("0000")) {
                    activity.hideLoading();
                    String code = registerVerifyCode.data.mobileVerifyCode;
                    //回调成功
                    Message msg = Message.obtain();
                    msg.obj = code;
                    msg.what = 0;
                    activity.handler.sendMessage(msg);
                } else {
                    activity.hideLoading();

                    String message = registerVerifyCode.data.message;
                    //回调验证码错误
                    Message msg = Message.obtain();
                    msg.obj = message;
                    msg.what = 1;
                    activity.handler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            // Unlike the apply-progress query listener, a parse or decrypt failure is shown
            // straight away as a long toast instead of being posted to the handler; Volley
            // delivers responses on the main thread, so the toast can be made here.
            activity.hideLoading();
            Toast.makeText(activity, "服务器数据异常", Toast.LENGTH_LONG).show();
            LogUtil.error("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }
}
