package com.evvotro.xzqb.util;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * Volley 的 JSON 请求, 调用方给它设重试策略
 */
public class JsonRetryRequest extends JsonObjectRequest {

    public JsonRetryRequest(int method, String url, JSONObject body,
                            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }
}
