/*
 * Sends POST requests in two ways. postFormWithProgress and postJsonStream open a blocking
 * HttpURLConnection, attach the cookie from getSessionCookie and write a JSON body from
 * buildJsonBody with every value encrypted; postJsonAsString reads postJsonStream's result into a
 * UTF-8 string. postVolleyJson and postVolleyJsonWithRetry instead queue a JsonPostRequest of the
 * raw map on the App request queue and report through Volley listeners. The blocking methods print
 * failures and return null, and the static sessionId is shared by all of them once a cookie is
 * obtained.
 */
package com.evvotro.xzqb.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;
import com.evvotro.xzqb.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

/**
 * 提供常用的网络请求相关的功能
 */
public class HttpUtil {

    private static final String TAG = "NetUtil";
    /**
     * Cookie value cached by getSessionCookie and reused for every URL; once non-empty it is
     * returned without contacting any server.
     */
    public static String sessionId;

    /**
     * post json 并获取进度
     */
    public static String postFormWithProgress(String url, Map<String, String> map, ProgressBar pb) {
        // Stays null on every failure path below: bad URL, connect or write error, non-200 status
        // or missing response stream.
        String result = null;
        if (url == null) return result;
        URL theurl = null;
        try {
            theurl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return result;
        }
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) theurl.openConnection();
            // While sessionId is still empty, getSessionCookie first sends its own POST to this
            // same url, so the first request costs two round trips.
            con.setRequestProperty("cookie", getSessionCookie(url));
        } catch (IOException e) {
            e.printStackTrace();
            return result;
        }
        // Only the connect phase is limited, to 5 s.
        con.setConnectTimeout(5000);
        try {
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/json");
            String body = buildJsonBody(map);
            // The length comes from the same default-charset bytes written below, so header and
            // body agree.
            con.setRequestProperty("Content-Length", "" + body.getBytes().length);
            con.setDoOutput(true);
            OutputStream os = con.getOutputStream();
            os.write(body.getBytes());
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
            con.disconnect();
            return result;
        }
        // Reading the length sends the request and waits for headers; it is -1 when the response
        // has no Content-Length, and that value becomes the bar maximum.
        int fileSize = con.getContentLength();
        pb.setMax(fileSize);
        try {
            // Only exactly 200 counts as success; 201 or 204 also give null.
            if (con.getResponseCode() != 200) {
                con.disconnect();
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            con.disconnect();
            return result;
        }
        InputStream content = null;
        try {
            content = con.getInputStream();
            if (content == null) {
                con.disconnect();
                return result;
            }
        } catch (IOException e) {
            e.printStackTrace();
            con.disconnect();
            return result;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] tmp = new byte[1024];
        int i, sumSize = 0;
        try {
            // Progress is the running byte total, e.g. after three full 1024-byte reads it is
            // 3072.
            while ((i = content.read(tmp)) != -1) {
                baos.write(tmp, 0, i);
                sumSize = sumSize + i;
                pb.setProgress(sumSize);
            }
        } catch (IOException e) {
            // A read failure ends the loop but keeps the bytes already received, which are still
            // decoded and returned.
            e.printStackTrace();
        } finally {
            try {
                content.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            con.disconnect();
        }
        try {
            result = new String(baos.toByteArray(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * post json string 得到返回的字符串
     */
    public static String postJsonAsString(String url, Map<String, String> map) {
        String result = null;
        // Null whenever postJsonStream failed, leaving result null.
        InputStream is = postJsonStream(url, map);
        if (is != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] tmp = new byte[1024];
            int i;
            try {
                while ((i = is.read(tmp)) != -1) {
                    baos.write(tmp, 0, i);
                }
            } catch (IOException e) {
                // Unlike postFormWithProgress, a read error here drops partial data and returns
                // null; finally still closes the stream.
                e.printStackTrace();
                return result;
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                result = new String(baos.toByteArray(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * post json string 得到返回的InputStream
     */
    public static InputStream postJsonStream(String url, Map<String, String> map) {
        if (url == null) return null;
        URL theurl = null;
        try {
            theurl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) theurl.openConnection();
            con.setRequestProperty("cookie", getSessionCookie(url));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        con.setConnectTimeout(5000);
        try {
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/json");
            String body = buildJsonBody(map);
            con.setRequestProperty("Content-Length", "" + body.getBytes().length);
            con.setDoOutput(true);
            OutputStream os = con.getOutputStream();
            os.write(body.getBytes());
            os.close();
            if (con.getResponseCode() != 200) {
                con.disconnect();
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            con.disconnect();
            return null;
        }
        InputStream is = null;
        try {
            is = con.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
            con.disconnect();
            return null;
        }
        // On success the connection stays open behind the returned stream; the caller reads and
        // closes it, as postJsonAsString does.
        return is;
    }

    /**
     * post json string 通过volley
     */
    public static void postVolleyJson(Context ctx, Map<String, String> map, String url,
                                      Response.Listener<JSONObject> successListener,
                                      Response.ErrorListener errorListener) {
        // The context's application object must be App, or this cast throws ClassCastException.
        final App application = (App) ctx.getApplicationContext();
        // Values go in as given, without the CryptoUtil encryption buildJsonBody applies, and this
        // method sets no session cookie.
        final JSONObject jsonBody = new JSONObject(map);
        JsonPostRequest jr = new JsonPostRequest(
                Request.Method.POST, url, jsonBody, successListener, errorListener);
        application.getRequestQueue().add(jr);
    }

    /**
     * post json 增加重试策略
     */
    public static void postVolleyJsonWithRetry(Context ctx, Map<String, String> map, String url,
                                               Response.Listener<JSONObject> successListener,
                                               Response.ErrorListener errorListener) {
        final App application = (App) ctx.getApplicationContext();
        final JSONObject jsonBody = new JSONObject(map);
        JsonRequest<JSONObject> jsonRequest =
                new JsonPostRequest(Request.Method.POST, url, jsonBody, successListener, errorListener);
        // Volley DefaultRetryPolicy: 15 s first timeout, one retry, and multiplier 1.0 grows the
        // timeout by itself, so the retry waits up to 30 s.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
        application.getRequestQueue().add(jsonRequest);
    }

    /**
     * 拼接json字符串
     */
    private static String buildJsonBody(Map<String, String> map) {
        // Joins comma-separated "key":"value" pairs inside braces, in the map's iteration order.
        // Each value goes through CryptoUtil.encrypt. An empty map gives "{}".
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String key : map.keySet()) {
            String val = map.get(key);
            if (!first) sb.append(",");
            sb.append("\"" + key + "\"").append(":").append("\"" + CryptoUtil.encrypt(val, "CHANGE_ME_BODY_KEY") + "\"");
            first = false;
        }
        return "{" + sb + "}";
    }

    /**
     * 得到session, 未缓存时请求 url 并从 set-cookie 中截取
     */
    public static String getSessionCookie(String url) {
        String sessionid = null;
        if (!TextUtils.isEmpty(sessionId)) {
            sessionid = sessionId;
            return sessionid;
        }
        if (url == null) return sessionid;
        URL theurl = null;
        try {
            theurl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return sessionid;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) theurl.openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(5000);
            // Reading the header sends the request. A header without ';' is taken whole.
            String cookieVal = conn.getHeaderField("set-cookie");
            if (cookieVal != null) {
                int semi = cookieVal.indexOf(";");
                // Keeps the text before the first ';', e.g. "SID=abc; Path=/" becomes "SID=abc".
                sessionId = semi < 0 ? cookieVal : cookieVal.substring(0, semi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed fetch returns the field as it was before, null if never set.
        sessionid = sessionId;
        return sessionid;
    }
}
