/*
 * Handles the repayment schedule reply. It parses the TotalBean envelope, decrypts its data with
 * the schedule, and parses the result as RepaymentBean. Every parsed bean causes a message to the
 * schedule's handler; only a "0000" code fills it as what 1 with the bean. Any other code shows
 * the server message as a toast. Loading is dismissed on each path.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.RepaymentBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

import org.json.JSONObject;

class RepaymentListener implements Response.Listener<JSONObject> {
    final RepaymentSchedule schedule;

    RepaymentListener(RepaymentSchedule schedule2) {
        schedule = schedule2;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject response) {
        try {
            Gson gson = new Gson();
            TotalBean bean = gson.fromJson(response.toString(),
                    TotalBean.class);
            String data = schedule.decryptCode(bean.data);
            LogUtil.i("Logger", "data" + data.toString());

            // The same Gson instance is reused for the second parse.
            RepaymentBean repaymentBean = gson.fromJson(data.toString(), RepaymentBean.class);
            // An empty decrypted body gives null: loading stops and no message or toast appears.
            if (null == repaymentBean) {
                schedule.loadingHelper.dismiss();
            } else {
                LogUtil.i("Logger", "ben类" + repaymentBean.toString());
                // handler.obtainMessage() sets the target, and what starts at 0.
                Message msg = schedule.handler.obtainMessage();

                if (repaymentBean.getData().getCode().equals("0000")) {

                    msg.what = 1;
                    msg.obj = repaymentBean;
                } else {
                    LogUtil.i("Logger", "请求失败" + repaymentBean.toString());
                    // A null message field would throw here and go to the catch's generic toast.
                    ToastUtil.showToast(schedule.context, repaymentBean.getData().getMessage().toString().trim());
                }
                // On failure the message is still sent with what 0 and no obj, which
                // RepaymentHandler ignores.
                schedule.handler.sendMessage(msg);
                schedule.loadingHelper.dismiss();

            }

        } catch (Exception e) {
            schedule.loadingHelper.dismiss();
            ToastUtil.showToast(schedule.context, "服务器数据异常");
            e.printStackTrace();
        }
    }
}
