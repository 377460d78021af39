/*
 * Handles the card pre-bind reply for ReChargeActivity. The TotalBean envelope's data is decrypted
 * through the activity, and the plaintext is parsed as PrepareBindBankCard. Loading is hidden on
 * every branch. ret_code "0000" sends message 21 to the activity's handler, and anything else
 * sends 22 with ret_msg. An empty reply sends nothing. Exceptions show a long server-data-error
 * toast.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.PrepareBindBankCard;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class PrepareBindCardListener implements Response.Listener<JSONObject> {
    final ReChargeActivity activity;

    PrepareBindCardListener(ReChargeActivity activity) {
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
            LogUtil.d("SYSTEMOUT", "response -> " + result.toString());

            PrepareBindBankCard prepareBindBankCard = new Gson().fromJson(result.toString(),
                    PrepareBindBankCard.class);
            // An empty decrypted body gives null, so loading is hidden and no message is sent.
            if (null == prepareBindBankCard) {
                activity.hideLoading();
                LogUtil.i(activity.logTag, "返回数据为空");

            } else {
                // This reply is checked on ret_code, while the other bank-card listeners read
                // code.
                String ret_code = prepareBindBankCard.data.ret_code;

                Message msg;
                if (ret_code.equals("0000")) {
                    activity.hideLoading();
                    msg = Message.obtain();
                    // Success carries no obj, only what 21.
                    msg.what = 21;

                } else {
                    activity.hideLoading();
                    msg = Message.obtain();
                    // The failure text goes with what 22 for the handler to show.
                    msg.obj = prepareBindBankCard.data.ret_msg;
                    msg.what = 22;

                }
                activity.handler.sendMessage(msg);
            }

        } catch (Exception e) {
            activity.hideLoading();
            Toast.makeText(activity, "服务器数据异常", Toast.LENGTH_LONG).show();
            LogUtil.e("Exception", "Gson解析数据时发生异常");

            e.printStackTrace();
        }

    }
}
