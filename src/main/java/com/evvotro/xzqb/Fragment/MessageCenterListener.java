/*
 * Volley success callback for the message-centre request. The JSON envelope is parsed into
 * TotalBean, its encrypted data string is decrypted with CryptoUtil, and the result is parsed into
 * MessageCenterBean. Only a result whose inner code is "0000" reaches the fragment, posted to its
 * handler as message 101 carrying the inner data object.
 */
package com.evvotro.xzqb.Fragment;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.util.CryptoUtil;
import com.evvotro.xzqb.bean.MessageCenterBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class MessageCenterListener implements Response.Listener<JSONObject> {
    final HomeFragment homeFragment;

    MessageCenterListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        String jsondata = new Gson().fromJson(
                response.toString(), TotalBean.class).data;
        String returnData = CryptoUtil.decryptCode(jsondata);
        LogUtil.info("站内信", "---response -> " + returnData);
        MessageCenterBean messageCenterBean = new Gson().fromJson(returnData, MessageCenterBean.class);
        // An empty payload is only logged and a non-"0000" code is dropped silently; in neither
        // case is the handler called.
        if (messageCenterBean == null || messageCenterBean.data == null) {
            LogUtil.info("logger", "返回数据为空");
        } else {
            if ("0000".equals(messageCenterBean.data.code)) {
                Message msg = new Message();
                msg.what = 101;
                msg.obj = messageCenterBean.data;
                LogUtil.info("logger", "请求成功");
                homeFragment.handler.sendMessage(msg);
            }
        }
    }
}
