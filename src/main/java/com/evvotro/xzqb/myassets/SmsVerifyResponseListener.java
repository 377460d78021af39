/*
 * Parses the redemption reply on the SMS verify page, the same way the code request is parsed:
 * TotalBean, decryption by the activity, then BalanceBean. Code "0000" posts what 3 with the whole
 * bean, and other codes post what 4 with the server message. SmsVerifyHandler turns these into the
 * success dialog or a toast.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.BalanceBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

import org.json.JSONObject;

class SmsVerifyResponseListener implements Response.Listener {

    final EarlyRedemptionSmsVerify activity;

    SmsVerifyResponseListener(EarlyRedemptionSmsVerify activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }


    public void handleResponse(JSONObject response) {
        LogUtil.debug("SYSTEMOUT", "Constants -> http://app.site.example:9088/Cxf_app/user/redemptionRequest");
        try {
            Message msg;
            TotalBean totalBean = new Gson().fromJson(response.toString(), TotalBean.class);
            // 解密
            String decodeStr = activity.decryptCode(totalBean.data);
            LogUtil.debug("SYSTEMOUT", "response -> " + decodeStr.toString());
            BalanceBean dataBean = new Gson().fromJson(decodeStr.toString(), BalanceBean.class);
            // A null bean calls hideLoading instead of loadingHelper.hide and sends no message, so
            // neither a dialog nor a toast appears.
            if (null == dataBean) {
                activity.hideLoading();
                LogUtil.info("EarlyRedemptionSmsVerify", "返回数据为空");
            } else {
                if (dataBean.data.code.equals("0000")) {
                    msg = Message.obtain();
                    msg.obj = dataBean;
                    msg.what = 3;
                } else {
                    //返回错误数据
                    msg = Message.obtain();
                    msg.obj = dataBean.data.message;
                    msg.what = 4;
                }
                // Loading is hidden before the message is sent, the reverse of the order in
                // SmsCodeResponseListener.
                activity.loadingHelper.hide();
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            activity.loadingHelper.hide();
            ToastUtil.showToast(activity.context, "服务器异常");
            LogUtil.error("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }
}
