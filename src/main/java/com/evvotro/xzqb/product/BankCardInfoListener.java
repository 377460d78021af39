/*
 * Decrypts and parses the bank-card query reply and posts the outcome to the activity's
 * messageHandler. The outer JSON goes into TotalBean, its data field is decrypted and parsed as
 * BankCardInfoBean, and the inner code selects what 16, 9 or 17. A parse or decrypt failure only
 * hides loading and logs, with no message and no toast.
 */
package com.evvotro.xzqb.product;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.BankCardInfoBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

/**
 * 查询银行卡绑定回调
 */

class BankCardInfoListener implements Response.Listener<JSONObject> {
    final BuyActivityHuoQiBao activity;

    BankCardInfoListener(BuyActivityHuoQiBao activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleBankCardResponse(response);
    }

    public void handleBankCardResponse(JSONObject response) {
        try {
            TotalBean bankCardInfoResponseBean = new Gson().fromJson(response.toString(), TotalBean.class);
            String cardInfoData = activity.decryptCode(bankCardInfoResponseBean.data);
            LogUtil.debug("SYSTEMOUT", "response -> " + cardInfoData);
            BankCardInfoBean bean = new Gson().fromJson(cardInfoData, BankCardInfoBean.class);
            // An empty decrypted string yields a null bean, which ends the call without a message.
            if (bean == null) {
                activity.hideLoading();
                LogUtil.info("BuyActivityHuoQiBao", "返回数据为空");
                return;
            }
            Message msg;
            // Success hides loading and sends the whole bean as what 16.
            if (bean.data.code.equals("0000")) {// 处理成功
                activity.hideLoading();
                msg = Message.obtain();
                msg.obj = bean;
                msg.what = 16;

            } else if (bean.data.code.equals("-0001")) {
                // Code "-0001" sends ret_msg as what 9 and does not hide loading here.
                msg = Message.obtain();
                msg.obj = bean.data.ret_msg; // ret_msg 错误描述
                msg.what = 9;
            } else {
                // Any other code hides loading and sends ret_msg as what 17.
                activity.hideLoading();
                msg = Message.obtain();
                msg.obj = bean.data.ret_msg;
                msg.what = 17;
            }
            activity.messageHandler.sendMessage(msg);
        } catch (Exception e) {
            activity.hideLoading();
            LogUtil.error("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }
}
