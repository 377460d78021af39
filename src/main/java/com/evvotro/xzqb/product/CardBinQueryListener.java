/*
 * Handles the card bin query reply: TotalBean's data field is decrypted by the activity and parsed
 * as CardBinQueryBean, and the reply code picks a Message for the activity's handler to process on
 * its looper thread. A parse failure, including a missing data object or code, hides the loading
 * indicator and shows a short toast before logging.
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

/**
 * 卡bin查询接口返回结果
 */
class CardBinQueryListener implements Response.Listener<JSONObject> {
    final BuyActivityNew activity;

    CardBinQueryListener(BuyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleCardBinResponse(response);
    }

    public void handleCardBinResponse(JSONObject response) {
        try {
            Gson gson = new Gson();
            TotalBean totalBean = gson.fromJson(response.toString(), TotalBean.class);
            String decode = activity.decryptCode(totalBean.data);
            LogUtil.debug("BuyActivityNew", "URL_GET_QUERY_CARD_INFO_MSG -> " + decode);
            Gson gson1 = new Gson();
            CardBinQueryBean bean = gson1.fromJson(decode, CardBinQueryBean.class);
            // Null when the decrypted text is empty; the loading indicator is hidden and nothing
            // is sent.
            if (bean == null) {
                activity.hideLoading();
                LogUtil.info("BuyActivityNew", "返回数据为空");
                return;
            }
            Message msg;
            // "0000" sends what 14 with no obj, so the handler receives only the outcome; the
            // other branches carry ret_msg.
            if (bean.data.code.equals("0000")) {
                activity.hideLoading();
                msg = Message.obtain();
                msg.what = 14;
            } else if (bean.data.code.equals("-0001")) {
                msg = Message.obtain();
                msg.obj = bean.data.ret_msg;
                msg.what = 9;
            } else {
                activity.hideLoading();
                msg = Message.obtain();
                msg.obj = bean.data.ret_msg;
                msg.what = 15;
            }
            activity.handler.sendMessage(msg);
        } catch (Exception ex) {
            activity.hideLoading();
            Toast.makeText(activity, "服务器数据异常", Toast.LENGTH_SHORT).show();
            LogUtil.error("Exception", "卡bin查询Gson解析数据时发生异常");
            ex.printStackTrace();
        }
    }

}
