/*
 * Parses the bank-list reply. The JSON wrapper's data string is decrypted by QueryBank and read as
 * a BackNameBean. On code 0000, its card list is posted to QueryBank's handler as message 0, where
 * it is bound to the list.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.BackNameBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

import java.util.List;

class BankListResponseListener implements Response.Listener {
    final QueryBank bank;

    BankListResponseListener(QueryBank bank) {
        this.bank = bank;
    }

    @Override
    public void onResponse(Object response) {
        parseResponse((JSONObject) response);
    }

    public void parseResponse(JSONObject response) {
        Gson gson = new Gson();
        TotalBean totalBean = gson.fromJson(response.toString(), TotalBean.class);
        String data = totalBean.data;
        // The TotalBean wrapper carries the payload only as a string, so the card data is read
        // from the decrypted result.
        String result = bank.decryptCode(data);
        LogUtil.info("logger", "---response -> " + result.toString());
        Gson g = new Gson();
        BackNameBean bean = g.fromJson(result.toString(), BackNameBean.class);
        if (bean == null) {
            LogUtil.info("logger", "返回数据为空");
        } else {
            // Any other code, and a null bean, post nothing, so the list stays as it was. The list
            // goes through the handler so that QueryBankHandler does the adapter work.
            if (bean.data.code.equals("0000")) {
                Message message = new Message();
                message.what = 0;
                List<BackNameBean.card_name> cardNameList = bean.data.card_list;
                message.obj = cardNameList;
                bank.handler.sendMessage(message);
            }
        }
    }
}
