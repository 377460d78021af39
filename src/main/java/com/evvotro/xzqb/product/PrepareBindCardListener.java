/*
 * Handles the reply to the pre-bind card request. It decrypts TotalBean.data, parses it as
 * PrepareBindBankCard and posts one Message to the activity's messageHandler. The branch is chosen
 * by data.ret_code: "0000" gives what 21, "-0001" gives what 9 with ret_msg, and any other code
 * gives what 22 with ret_msg. An exception hides loading, shows a long toast and logs.
 */
package com.evvotro.xzqb.product;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.PrepareBindBankCard;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

/**
 * 预绑卡请求回调
 */
class PrepareBindCardListener implements Response.Listener<JSONObject> {
    final BuyActivityHuoQiBao activity;

    PrepareBindCardListener(BuyActivityHuoQiBao activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject o) {
        handleBindCardResponse(o);
    }

    public void handleBindCardResponse(JSONObject responso) {
        try {
            TotalBean bindCardBean = new Gson().fromJson(responso.toString(), TotalBean.class);
            String bindCardData = activity.decryptCode(bindCardBean.data);
            LogUtil.debug("SYSTEMOUT", "response -> " + bindCardData.toString());
            PrepareBindBankCard bean = new Gson().fromJson(bindCardData.toString(), PrepareBindBankCard.class);
            // The bean is null when the decrypted text is empty; loading is hidden and no message
            // is sent.
            if (bean == null) {
                activity.hideLoading();
                LogUtil.info("BuyActivityHuoQiBao", "返回数据为空");
                return;
            }
            Message msg;
            // This listener branches on ret_code rather than code. Success hides loading and sends
            // what 21 with no obj.
            if (bean.data.ret_code.equals("0000")) {// 处理成功
                activity.hideLoading();
                msg = Message.obtain();
                msg.what = 21;

            } else if (bean.data.ret_code.equals("-0001")) {
                // For "-0001", loading stays visible and ret_msg is sent as what 9.
                msg = Message.obtain();
                msg.obj = bean.data.ret_msg; // ret_msg 错误描述
                msg.what = 9;
            } else {
                // Any other code hides loading and sends ret_msg as what 22.
                activity.hideLoading();
                msg = Message.obtain();
                msg.obj = bean.data.ret_msg;
                msg.what = 22;
            }
            activity.messageHandler.sendMessage(msg);
        } catch (Exception e) {
            activity.hideLoading();
            Toast.makeText(activity, "服务器数据异常", Toast.LENGTH_LONG).show();
            LogUtil.error("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }
}
