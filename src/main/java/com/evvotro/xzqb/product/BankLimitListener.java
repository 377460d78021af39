/*
 * Handles the bank limit query reply by parsing the outer JSON into TotalBean, decrypting its data
 * field through the activity and parsing the result as BankCardInfoBean. The reply code then picks
 * a Message for the activity's handler, which processes it later on its looper thread. Any
 * exception during parsing or dispatch, including a missing data object or code, hides the loading
 * indicator and is logged.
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
 * 查询银行限额接口返回结果
 */
class BankLimitListener implements Response.Listener<JSONObject> {
    final BuyActivityNew activity;

    BankLimitListener(BuyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleBankLimitResponse(response);
    }

    public void handleBankLimitResponse(JSONObject response) {
        try {
            // 对返回的数据进行解密
            Gson gson = new Gson();
            TotalBean totalBean = gson.fromJson(response.toString(),
                    TotalBean.class);
            String decode = activity.decryptCode(totalBean.data);
            LogUtil.debug("BuyActivityNew", "URL_QUERY_BANK_LIMIT_MONEY -> " + decode);
            Gson gson1 = new Gson();
            BankCardInfoBean bean = gson1.fromJson(decode,
                    BankCardInfoBean.class);
            // Gson returns null for empty or null input, so an empty decrypted body ends here with
            // nothing sent.
            if (bean == null) {
                activity.hideLoading();
                LogUtil.info("BuyActivityNew", "返回数据为空");
                return;
            }
            Message msg;
            // For "0000" (bean, what 17) and "-0001" (ret_msg, what 9) the loading indicator is
            // left shown here; only other codes hide it and send ret_msg with what 18.
            if (bean.data.code.equals("0000")) {
                msg = Message.obtain();
                msg.obj = bean;
                msg.what = 17;
            } else if (bean.data.code.equals("-0001")) {
                msg = Message.obtain();
                msg.obj = bean.data.ret_msg;
                msg.what = 9;
            } else {
                activity.hideLoading();
                msg = Message.obtain();
                msg.obj = bean.data.ret_msg;
                msg.what = 18;
            }
            activity.handler.sendMessage(msg);
        } catch (Exception ex) {
            activity.hideLoading();
            LogUtil.error("Exception", "Gson解析数据时发生异常");
            ex.printStackTrace();
        }
    }
}
