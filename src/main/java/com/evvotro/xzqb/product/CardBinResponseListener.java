/*
 * Parses the card-BIN query response and turns its result code into a handler message. The
 * activity decrypts the envelope's data field, which is then parsed into a card-BIN bean. Code
 * 0000 sends 14, -0001 sends 9 with the server text, and any other code sends 15 with that text.
 * Parse failures hide loading and show a server-data toast, and no message is sent.
 */
package com.evvotro.xzqb.product;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.CardBinQueryBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class CardBinResponseListener implements Response.Listener<JSONObject> {
    private final BuyActivityHuoQiBao activity;

    CardBinResponseListener(BuyActivityHuoQiBao activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        parseCardBinResponse(response);
    }

    /**
     * 处理数据解析
     */
    public void parseCardBinResponse(JSONObject response) {
        try {
            Gson gson_total = new Gson();
            TotalBean jb_Total = gson_total.fromJson(response.toString(), TotalBean.class);
            String orginData = activity.decryptCode(jb_Total.data);
            LogUtil.verbose("SYSTEMOUT", "response -> " + orginData);

            Gson gson = new Gson();
            CardBinQueryBean cardBinQueryBean = gson.fromJson(orginData, CardBinQueryBean.class);

            if (cardBinQueryBean == null) {
                activity.hideLoading();
                LogUtil.debug("BuyActivityHuoQiBao", "返回数据为空");
                return;
            }
            Message msg;
            // The code is compared by calling equals on the bean value, so a missing data object
            // or code throws and is handled by the catch.
            if (cardBinQueryBean.data.code.equals("0000")) {
                activity.hideLoading();
                msg = Message.obtain();
                msg.what = 14;
            } else {
                // Loading is not hidden on this path, because handler case 9 hides it before
                // logging the user out.
                if (cardBinQueryBean.data.code.equals("-0001")) {
                    msg = Message.obtain();
                    msg.obj = cardBinQueryBean.data.ret_msg;
                    msg.what = 9;
                } else {
                    activity.hideLoading();
                    msg = Message.obtain();
                    msg.obj = cardBinQueryBean.data.ret_msg;
                    msg.what = 15;
                }
            }
            activity.messageHandler.sendMessage(msg);
        } catch (Exception e) {
            activity.hideLoading();
            Toast.makeText(this.activity, "服务器数据异常", Toast.LENGTH_SHORT).show();
            LogUtil.info("Exception", "卡bin查询Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }
}
