/*
 * Helpers around a payment order. Gson turns a PayOrder into JSON text or into the string to be
 * signed. A payment result text is parsed into a JSONObject, and a one-button alert shows a
 * message.
 */
package com.evvotro.xzqb.util;

import android.app.AlertDialog;
import android.content.Context;

import com.evvotro.xzqb.bean.PayOrder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * 支付相关: 订单转 JSON, 待签名串, 支付结果解析, 结果提示框
 */
public class DialogUtil {

    private static final String TAG = "DialogUtil";

    /** 订单转 JSON 文本, 交给支付 SDK */
    public static String toOrderInfo(PayOrder order) {
        return new Gson().toJson(order);
    }

    /**
     * 待签名串: the order's non-empty fields except sign, as key=value sorted by key, joined
     * with '&'.
     */
    public static String toSignContent(PayOrder order) {
        JsonObject json = new Gson().toJsonTree(order).getAsJsonObject();
        // TreeMap sorts keys in String order, which is case-sensitive with upper-case first. For
        // example, fields subject=a, amount=5, sign=x and body="" give "amount=5&subject=a".
        Map<String, String> sorted = new TreeMap<String, String>();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            // Null values count as empty and are dropped like empty strings, and sign is always
            // left out.
            String value = e.getValue().isJsonNull() ? "" : e.getValue().getAsString();
            if (!"sign".equals(e.getKey()) && value.length() > 0) sorted.put(e.getKey(), value);
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            // The separator goes before every pair except the first, so the result has no leading
            // or trailing '&'. With no fields, the result is an empty string.
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    /** 支付结果文本转 JSONObject; text that is no JSON object gives an empty one. */
    public static JSONObject toJsonObject(String text) {
        // Null and unparsable text both return an empty object, so callers never get an exception.
        // Only the parse failure is logged.
        if (text == null) return new JSONObject();
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            LogUtil.e(TAG, "not a JSON object: " + text);
            return new JSONObject();
        }
    }

    /**
     * The confirm button has no listener, so it only closes the dialog.
     */
    public static void showDialog(Context context, String title, String message, int iconRes) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setIcon(iconRes)
                .setPositiveButton("确认", null)
                .show();
    }
}
