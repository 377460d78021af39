/*
 * Handles the save-order reply for ReChargeActivity. It decrypts the TotalBean envelope's data
 * with the activity and parses it as SaveOrderBean. A "0000" code stores no_order in
 * activity.savedOrderNo and sends message 4. Any other code sends 5 with ret_msg. Exceptions go to
 * the activity's handleException.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.SaveOrderBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class SaveOrderListener implements Response.Listener<JSONObject> {
    final ReChargeActivity activity;

    SaveOrderListener(ReChargeActivity activity) {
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
            SaveOrderBean saveOrderBean = new Gson().fromJson(result.toString(), SaveOrderBean.class);
            // An empty decrypted body gives null, so nothing is sent.
            if (null == saveOrderBean) {
                LogUtil.i(activity.logTag, "返回数据为空");
                activity.hideLoading();
            } else {
                Message msg = null;
                if (saveOrderBean.data.code.equals("0000")) {
                    msg = Message.obtain();
                    //成功时的订单号
                    activity.savedOrderNo = saveOrderBean.data.no_order;
                    // Message 4 carries no obj; the order number is read from the activity.
                    msg.what = 4;

                } else {

                    msg = Message.obtain();
                    // The failure text is sent with what 5.
                    msg.obj = saveOrderBean.data.ret_msg;
                    msg.what = 5;

                }
                activity.handler.sendMessage(msg);
            }

        } catch (Exception e) {
            // Loading is hidden here and for an empty reply. The parsed branches above do not hide it themselves.
            activity.hideLoading();
            // The activity's handleException decides the user-facing message.
            activity.handleException(activity, e);

        }

    }
}
