/*
 * Turns a Volley JSON reply for balance records into a handler message. The body is read into a
 * wrapper bean, its data field is decrypted by the activity, and the result is parsed into the
 * balance records bean. Code 0000 sends the bean as what 0; any other code sends the server
 * message as what 1. The activity's handler then applies it on its own thread.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.BalanceRecordsBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class BalanceRecordsResponseListener implements Response.Listener {

    final BalanceRecordsActivity activity;

    BalanceRecordsResponseListener(BalanceRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        parseResponse((JSONObject) response);
    }

    public void parseResponse(JSONObject response) {
        try {
            Gson gson = new Gson();
            TotalBean totalBean = gson.fromJson(response.toString(), TotalBean.class);
            // Only the wrapper's data field holds the payload, and it must pass through
            // decryptCode before it can be parsed.
            String code = activity.decryptCode(totalBean.data);
            LogUtil.debug("SYSTEMOUT", "response -> " + code.toString());
            BalanceRecordsBean fastBean = new Gson().fromJson(code.toString(), BalanceRecordsBean.class);

            // Gson yields null for empty text. In that case only the loader is hidden and no
            // message is sent.
            if (fastBean == null) {
                activity.hideLoading();
                LogUtil.warn("BalanceRecordsActivity", "返回数据为空");
                return;
            }
            Message msg = null;
            // The loader is hidden on both branches before the message goes out, so the handler
            // never has to stop it.
            if (fastBean.data.code.equals("0000")) {
                activity.hideLoading();
                msg = Message.obtain();
                msg.obj = fastBean;
                msg.what = 0;
            } else {
                activity.hideLoading();
                msg = Message.obtain();
                msg.obj = fastBean.data.message;
                msg.what = 1;
            }
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            activity.hideLoading();
            Toast.makeText(activity, "服务器数据异常", Toast.LENGTH_SHORT).show();
            LogUtil.error("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }
}
