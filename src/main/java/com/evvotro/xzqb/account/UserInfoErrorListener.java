/*
 * Volley error listener for HttpRequest. It logs the error, then reports a failure to the owner's
 * callback with different text depending on whether a network is available.
 */
package com.evvotro.xzqb.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.LogUtil;

class UserInfoErrorListener implements Response.ErrorListener {
    final HttpRequest owner;

    UserInfoErrorListener(HttpRequest httprequest) {
        super();
        owner = httprequest;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        LogUtil.error(owner.tag, "网络异常--" + volleyerror.getMessage());
        // Uses the shared static config's context, so it depends on whatever request last set
        // HttpRequest.config.
        if(owner.isNetworkAvailable(HttpRequest.config.getContext())) {
            if(owner.isCallbackValid(owner.callback)) {
                // The user-facing text goes in the errCode slot and the literal string "null" in
                // errMsg.
                owner.callback.getRequestDataFailure("当前网络不稳定，请稍后再试", "null");
            }
        } else if(owner.isCallbackValid(owner.callback)) {
            owner.callback.getRequestDataFailure("网络无法连接，请检查当前网络", "null");
        }
    }
}
