/*
 * Decodes the real-name verification reply and posts it to the activity's handler. The outer JSON
 * becomes a TotalBean, the activity decrypts its data field, and the text becomes a
 * RealnameAuthenticationBean. Code "0000" posts the bean as what 2, and any other code posts
 * ret_msg as what 3. The loading view is hidden on every path before anything is posted.
 */
package com.evvotro.xzqb.more;

import android.os.Message;

import com.google.gson.Gson;
import com.evvotro.xzqb.bean.RealnameAuthenticationBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

/**
 * 实名认证页ResponseListener
 */
class RealNameVerifyResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    final RealNameVerifyActivity activity;

    RealNameVerifyResponseListener(RealNameVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        parseRealNameResponse(response);
    }

    public void parseRealNameResponse(JSONObject response) {
        try {
            TotalBean totalBean = new Gson().fromJson(
                    response.toString(), TotalBean.class);
            // A null result from decryptCode makes info.toString() throw, which ends in the catch
            // below.
            String info = activity.decryptCode(totalBean.data);

            LogUtil.debug("SYSTEMOUT", "response -> " + info.toString());
            RealnameAuthenticationBean realnameAuthenticationBean = new Gson()
                    .fromJson(info.toString(),
                            RealnameAuthenticationBean.class);
            // A null bean only hides loading and posts no message, so the user sees no toast.
            if (realnameAuthenticationBean == null) {
                activity.hideLoading();
                LogUtil.warn(
                        "RealNameVerifyActivity", "返回数据为空");
            } else {
                Message msg;
                if (realnameAuthenticationBean.data.code.equals("0000")) {
                    // 成功
                    activity.hideLoading();
                    msg = Message.obtain();
                    msg.obj = realnameAuthenticationBean;
                    msg.what = 2;
                } // 其他
                else {
                    activity.hideLoading();
                    // ret_msg is the text that the handler's what 3 case shows to the user.
                    String ret_msg = realnameAuthenticationBean.data.ret_msg;
                    msg = Message.obtain();
                    msg.obj = ret_msg;
                    msg.what = 3;
                }

                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            // Exceptions are logged, the loading state is hidden and a what 3 message is posted.
            LogUtil.info("Exception",
                    "Gson解析数据时发生异常");
            e.printStackTrace();
            activity.hideLoading();
            Message errMsg = Message.obtain();
            // Parse failures reuse what 3 with a fixed message, so they go through the same toast
            // path as a server error.
            errMsg.obj = "数据解析异常，请稍后重试";
            errMsg.what = 3;
            activity.handler.sendMessage(errMsg);
        }
    }
}
