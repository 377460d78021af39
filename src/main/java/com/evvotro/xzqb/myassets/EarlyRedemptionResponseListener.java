/*
 * Parses the redemption reply for EarlyRedemption. The outer JSON becomes TotalBean, its data is
 * decrypted through the activity and mapped to BalanceBean, and the result goes to the activity's
 * handler as what 3 with the whole bean or what 4 with the server message. Parsing and decryption
 * share one try block, so a null field or a bad payload ends in the catch with a toast.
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

class EarlyRedemptionResponseListener implements Response.Listener {

    final EarlyRedemption activity;

    EarlyRedemptionResponseListener(EarlyRedemption activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    /**
     * 网络响应
     */
    public void handleResponse(JSONObject response) {
        Message msg;
        LogUtil.debug("SYSTEMOUT", "Constants -> http://app.site.example:9088/Cxf_app/user/redemptionRequest");
        try {
            TotalBean totalBean = new Gson().fromJson(response.toString(), TotalBean.class);
            // 解密
            String decodeStr = activity.decryptCode(totalBean.data);
            LogUtil.debug("SYSTEMOUT", "response -> " + decodeStr.toString());
            BalanceBean dataBean = new Gson().fromJson(decodeStr.toString(), BalanceBean.class);
            // Gson returns null for empty input, among other cases. Then only hideLoading is
            // called, not userHelper.hide as on the other paths, and no message is sent, so no
            // dialog or toast follows.
            if (null == dataBean) {
                activity.hideLoading();
                LogUtil.info("EarllyRedemption", "返回数据为空");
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
                activity.userHelper.hide();
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            activity.userHelper.hide();
            ToastUtil.showToast(activity.context, "当前网络不稳定，请稍后再试");
            LogUtil.error("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }
}
