/*
 * Volley success listener for HttpRequest. It hands the response text to the owner's parseResponse
 * and turns any exception thrown there into the same failure report the error listener uses for an
 * unstable network.
 */
package com.evvotro.xzqb.account;

import com.android.volley.Response;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class UserInfoSuccessListener implements Response.Listener {
    final HttpRequest owner;

    UserInfoSuccessListener(HttpRequest httprequest) {
        super();
        owner = httprequest;
    }

    @Override
    public void onResponse(Object obj) {
        // Cast before the try block, so a response that is not a JSONObject throws
        // ClassCastException past the catch below.
        handleResponse((JSONObject) obj);
    }

    public void handleResponse(JSONObject jsonobject) {
        try {
            owner.parseResponse(jsonobject.toString());
        } catch(Exception e) {
            // The callback is notified before the log entry is written.
            if(owner.isCallbackValid(owner.callback)) {
                owner.callback.getRequestDataFailure("当前网络不稳定，请稍后再试", "null");
            }
            LogUtil.error(owner.tag, "Gson解析数据时发生异--" + e.getMessage());
            e.printStackTrace();
        }
    }
}
