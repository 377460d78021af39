/*
 * Handles the bank-card info reply for ReChargeActivity. It decrypts the TotalBean envelope's data
 * with the activity and parses the result as BankCardInfoBean. Loading is hidden on every path. A
 * "0000" code posts message 17 with the whole bean, and any other code posts 18 with ret_msg as a
 * String. Showing those results is left to the activity's handler. Parse or decryption errors are
 * caught, and a server-data-error toast is shown.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.BankCardInfoBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class BankCardInfoListener implements Response.Listener<JSONObject> {
    final ReChargeActivity activity;

    BankCardInfoListener(ReChargeActivity activity) {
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
            final String result = activity.decryptCode(bean.data);
            LogUtil.d(activity.logTag, "response -> " + result);
            BankCardInfoBean bankCardInfoBean = new Gson().fromJson(result, BankCardInfoBean.class);
            // An empty decrypted body gives a null bean: loading is hidden and no message is sent.
            if (null == bankCardInfoBean) {
                activity.hideLoading();
                LogUtil.i(activity.logTag, "返回数据为空");

            } else {
                String code = bankCardInfoBean.data.code;
                Message msg;
                if (code.equals("0000")) {
                    activity.hideLoading();
                    // Message.obtain() takes a pooled message with no target; sendMessage below
                    // sets the handler as its target.
                    msg = Message.obtain();
                    // The whole bean is passed, so the handler for 17 has to cast to
                    // BankCardInfoBean.
                    msg.obj = bankCardInfoBean;
                    msg.what = 17;

                } else {
                    activity.hideLoading();
                    msg = Message.obtain();
                    // For 18 the obj is only the server's text, which may be null if ret_msg is
                    // missing.
                    msg.obj = bankCardInfoBean.data.ret_msg;
                    msg.what = 18;

                }
                activity.handler.sendMessage(msg);
            }

        } catch (Exception e) {
            activity.hideLoading();

            Toast.makeText(activity, "服务器数据异常", Toast.LENGTH_SHORT).show();

            LogUtil.e("Exception", "Gson解析数据时发生异常");

            e.printStackTrace();
        }

    }
}
