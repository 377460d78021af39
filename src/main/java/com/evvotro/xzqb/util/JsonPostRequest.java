/*
 * Thin subclass of Volley's JsonObjectRequest that passes the method, URL, JSON body and both
 * listeners unchanged to the parent constructor.
 */
package com.evvotro.xzqb.util;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * Volley 的 JSON 请求: body 为 JSON, 应答为 JSONObject
 */
public class JsonPostRequest extends JsonObjectRequest {

    public JsonPostRequest(int method, String url, JSONObject body,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }
}
