/*
 * POSTs form parameters through HttpUtil and decodes the reply for a ResponseCallback. create
 * fills a RequestConfig and builds the request, and execute sends it with the success and error
 * listeners. parseResponse reads the outer TotalBean, decrypts its data and looks at data.code
 * inside the decrypted JSON.
 */
package com.evvotro.xzqb.account;

import android.content.Context;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.CryptoUtil;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.Map;

/**
 * 网络请求：POST 参数，解密返回的 data，code 为 "0000" 时把解密后的 json 交给回调，否则回调失败(message, code)
 */
public class HttpRequest {

    static RequestConfig config;
    String tag;
    ResponseCallback callback;

    private HttpRequest(RequestConfig requestConfig) {
        config = requestConfig;
        this.tag = requestConfig.getTag();
        this.callback = requestConfig.getCallback();
    }

    public static HttpRequest create(Map<String, String> params, String url, Context context, ResponseCallback callback) {
        RequestConfig requestConfig = RequestConfig.create();
        requestConfig.setParams(params);
        requestConfig.setUrl(url);
        requestConfig.setContext(context);
        requestConfig.setCallback(callback);
        // The log tag is the simple class name of the caller's context.
        requestConfig.setTag(context.getClass().getSimpleName());
        return new HttpRequest(requestConfig);
    }

    public void execute() {
        LogUtil.debug(tag, "request -> " + config.getUrl());
        HttpUtil.postVolleyJson(config.getContext(), config.getParams(), config.getUrl(),
                new UserInfoSuccessListener(this), new UserInfoErrorListener(this));
    }

    /**
     * Errors while parsing, decrypting or reading the "data" object are thrown to the caller, and
     * the callback is not told about them.
     */
    void parseResponse(String json) throws Exception {
        TotalBean totalBean = new Gson().fromJson(json, TotalBean.class);
        String data = CryptoUtil.decryptCode(totalBean.data);
        LogUtil.debug(tag, "response -> " + data);
        JSONObject inner = new JSONObject(data).getJSONObject("data");
        String code = inner.optString("code");
        // With no callback the reply is decoded but nothing is reported.
        if (!isCallbackValid(callback)) {
            return;
        }
        if ("0000".equals(code)) {
            // On success the callback gets the whole decrypted JSON, not only the inner "data"
            // object.
            callback.getRequestDataSucceed(data);
        } else {
            // The failure text is taken from "message", then from "msg", and is "" when neither is
            // present; the code is passed along as it is.
            callback.getRequestDataFailure(inner.optString("message", inner.optString("msg")), code);
        }
    }

    boolean isNetworkAvailable(Context context) {
        return BaseActivity.isConnected(context);
    }

    boolean isCallbackValid(ResponseCallback responseCallback) {
        return responseCallback != null;
    }
}
