/*
 * Parses the reply to the personal details request and hands the result to the screen's handler.
 * The outer JSON becomes a TotalBean, the details screen decrypts its data field, and the text
 * becomes an EasyBean. Its code picks the message: "0000" gives what 0, "-0001" gives what 2, and
 * any other code gives what 1. The session prompt is dismissed on every path.
 */
package com.evvotro.xzqb.more;

import android.os.Message;

import com.google.gson.Gson;
import com.evvotro.xzqb.bean.EasyBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

import org.json.JSONObject;

class PersonalDetailsResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    final PersonalDetails details;

    PersonalDetailsResponseListener(PersonalDetails details) {
        this.details = details;
    }

    @Override
    public void onResponse(JSONObject response) {
        parseResponse(response);


    }

    public void parseResponse(JSONObject response) {
        try {
            TotalBean totalBean = new Gson().fromJson(
                    response.toString(), TotalBean.class);
            // A null return from decryptCode, a missing data object or a null code throws below
            // and ends in the catch, which shows the unstable-network toast.
            String info = details.decryptCode(totalBean.data);

            LogUtil.debug("SYSTEMOUT", "response -> " + info.toString());
            EasyBean easyBean = new Gson().fromJson(info.toString(),
                    EasyBean.class);
            if (easyBean == null) {
                LogUtil.warn(
                        "PersonalDetails", "返回数据为空");
                // 关闭提示
                details.sessionManager.dismiss();
            } else {
                Message msg;
                if (easyBean.data.code.equals("0000")) {
                    // 注销成功
                    msg = Message.obtain();
                    // what 0 carries the whole bean, while what 1 and 2 carry only the message
                    // string, which the handler casts to String.
                    msg.obj = easyBean;
                    msg.what = 0;
                } else if (easyBean.data.code.equals("-0001")) {
                    msg = Message.obtain();
                    msg.obj = easyBean.data.message;
                    msg.what = 2;
                } else {
                    msg = Message.obtain();
                    msg.obj = easyBean.data.message;
                    msg.what = 1;
                }
                // sendMessage queues the message rather than running it, and the prompt is
                // dismissed on the next line either way.
                details.handler.sendMessage(msg);
                // 关闭提示
                details.sessionManager.dismiss();
            }
        } catch (Exception e) {
            // 关闭提示
            details.sessionManager.dismiss();
            ToastUtil.showToast(details.context, "当前网络不稳定，请稍后再试");
            LogUtil.info("Exception",
                    "Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }
}
