/*
 * Handles the card-BIN query reply for ReChargeActivity. The TotalBean envelope's data is
 * decrypted through the activity, and the plaintext is parsed as CardBinQueryBean. After loading
 * is hidden, a "0000" code sends message 2 to the activity's handler and any other code sends 3.
 * The failure message carries ret_msg. A null bean sends nothing, and exceptions end in a
 * server-data-error toast.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.CardBinQueryBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class CardBinQueryListener implements Response.Listener<JSONObject> {
    final ReChargeActivity activity;

    CardBinQueryListener(ReChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject response) {
        try {
            Gson gson = new Gson();
            TotalBean bean = gson.fromJson(response.toString(), TotalBean.class);
            String result = activity.decryptCode(bean.data);
            LogUtil.d(activity.logTag, "URL_GET_QUERY_CARD_INFO_MSG" + result.toString());
            // result is parsed as is; a null decrypt result would throw at the log line above and
            // go to the catch.
            CardBinQueryBean cardBinQueryBean = new Gson().fromJson(result.toString(),
                    CardBinQueryBean.class);

            if (null == cardBinQueryBean) {
                activity.hideLoading();
                LogUtil.i(activity.logTag, "返回数据为空");

            } else {
                String code = cardBinQueryBean.data.code;

                Message msg = null;
                if (code.equals("0000")) {
                    activity.hideLoading();
                    msg = Message.obtain();
                    // Message 2 carries no obj, so the handler for it must not read msg.obj.
                    msg.what = 2;

                } else {
                    activity.hideLoading();
                    msg = Message.obtain();
                    // Only the failure message carries text, for the handler to show.
                    msg.obj = cardBinQueryBean.data.ret_msg;
                    msg.what = 3;

                }
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            activity.hideLoading();
            Toast.makeText(activity, "服务器数据异常", Toast.LENGTH_SHORT).show();

            LogUtil.e("Exception", "卡bin查询Gson解析数据时发生异常");

            e.printStackTrace();
        }
    }
}
