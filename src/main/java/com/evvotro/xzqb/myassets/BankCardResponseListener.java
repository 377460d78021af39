/*
 * Handles the Volley reply to the bank card request for DepositActivityTwo. The outer JSON is
 * mapped to TotalBean, its data is decrypted by the activity, and the plain text is mapped to
 * BankCardInfoBean. The result goes to the activity's handler as a message: what 1 carries the
 * data bean and what 1001 carries ret_msg. Loading is hidden on each path through parseBankCard.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.BankCardInfoBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

import org.json.JSONObject;

class BankCardResponseListener implements Response.Listener {

    final DepositActivityTwo activity;

    BankCardResponseListener(DepositActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes a JSON object request. Any other response type would throw here,
        // outside the try block below.
        parseBankCard((JSONObject) response);
    }

    /**
     * 解析银行卡信息
     */
    public void parseBankCard(JSONObject jsonObject) {
        try {
            Message msg;
            TotalBean totalBean = new Gson().fromJson(
                    jsonObject.toString(), TotalBean.class);
            // 解密
            String decodeStr = activity.decryptCode(totalBean.data);
            LogUtil.info("SYSTEMOUT", "银行卡bean" + decodeStr.toString());
            BankCardInfoBean bankCardInfoBean = new Gson().fromJson(
                    decodeStr, BankCardInfoBean.class);
            if (null == bankCardInfoBean) {
                LogUtil.info("DepositActivityTwo", "返回数据为空");
                activity.loadingHelper.hide();
            } else {
                // A null data or code field throws a NullPointerException, which the catch turns
                // into the retry toast.
                if (bankCardInfoBean.data.code.equals("0000")) {
                    // 返回正确的数据
                    msg = activity.handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = bankCardInfoBean.data;
                } else {
                    // 返回错误数据
                    msg = Message.obtain();
                    msg.obj = bankCardInfoBean.data.ret_msg;
                    msg.what = 1001;
                }
                activity.handler.sendMessage(msg);
                activity.loadingHelper.hide();
            }
        } catch (Exception e) {
            activity.loadingHelper.hide();
            LogUtil.info("DepositActivityTwo", "removeView");
            ToastUtil.showToast(activity.activityContext, "未请求到数据,请稍后再试");
            LogUtil.error("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }
}
