/*
 * Parses the reply to the SMS code request for EarlyRedemptionSmsVerify. The outer JSON becomes
 * TotalBean, its data is decrypted by the activity and mapped to RegisterVerifyCode. Code "0000"
 * sends what 1 with mobileVerifyCode to the activity's handler, which starts the countdown and
 * stores the code; any other code sends what 2 with the server message. Any exception hides
 * loading and shows a server-error toast.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.RegisterVerifyCode;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

import org.json.JSONObject;

class SmsCodeResponseListener implements Response.Listener {

    final EarlyRedemptionSmsVerify activity;

    SmsCodeResponseListener(EarlyRedemptionSmsVerify activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }


    public void handleResponse(JSONObject response) {
        Message msg;
        try {
            TotalBean totalBean = new Gson().fromJson(response.toString(), TotalBean.class);
            // 解密
            String decodeStr = activity.decryptCode(totalBean.data);
            LogUtil.debug("SYSTEMOUT", "response -> " + decodeStr.toString());
            RegisterVerifyCode dataBean = new Gson().fromJson(decodeStr.toString(), RegisterVerifyCode.class);
            // With a null bean, loading is hidden and nothing is posted, so no countdown starts.
            if (null == dataBean) {
                activity.loadingHelper.hide();
                LogUtil.info("EarlyRedemptionSmsVerify", "返回数据为空");
            } else {
                if (dataBean.data.code.equals("0000")) {
                    String verifyCode = dataBean.data.mobileVerifyCode;
                    msg = Message.obtain();
                    msg.obj = verifyCode;
                    msg.what = 1;
                    LogUtil.info("EarlyRedemptionSmsVerif", "赎回验证码已获取");
                } else {
                    String errorMsg = dataBean.data.message;
                    msg = Message.obtain();
                    msg.obj = errorMsg;
                    msg.what = 2;
                }
                // The message is sent before loading is hidden, for success and error codes alike.
                activity.handler.sendMessage(msg);
                activity.loadingHelper.hide();
            }
        } catch (Exception e) {
            activity.loadingHelper.hide();
            ToastUtil.showToast(activity.context, "服务器异常");
            LogUtil.error("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }
}
