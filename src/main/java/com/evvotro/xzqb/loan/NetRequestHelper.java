/*
 * A single lazily created instance that sends POST requests through Volley and routes the results
 * back. postRequest, requestValidText and queryCardBin each store their ResultCallback in the
 * shared callback field before queuing a request. Their response listeners post to handler, and
 * CallbackHandler calls callback.onResult. A reply therefore reaches whichever callback the latest
 * call stored.
 */
package com.evvotro.xzqb.loan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.android.volley.Response;
import com.evvotro.xzqb.App;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NetRequestHelper {
     /**
      * Set on the first getInstance call and returned by every later one.
      */
     public static NetRequestHelper instance;
     static final int MSG_BANK_NAME = 1101;
     static final int MSG_REQUEST_RESULT = 1100;
     ResultCallback callback;
     /**
      * Created along with the instance, so the first getInstance call must run on a thread with a
      * Looper or construction throws. Results are delivered on that thread.
      */
     Handler handler = new CallbackHandler(this);

     private NetRequestHelper() {
     }

     public static NetRequestHelper getInstance() {
          if(instance == null) {
               instance = new NetRequestHelper();
          }

          return instance;
     }

     public void postRequest(BaseActivity context, String url, Map<String, String> params, ResultCallback callback) {
          this.callback = callback;
          HttpUtil.postVolleyJsonWithRetry(context, params, url, new RequestResponseListener(this, context), new NetworkErrorListener3(this, context));
     }

     public void requestValidText(BaseActivity context, String url, Map<String, String> postParams, ResultCallback callback) {
          this.callback = callback;
          postJsonRequest(context, postParams, url, new RequestIdResponseListener(this, context), new TimeoutErrorListener(this, context));
     }

     /**
      * Turns params into a flat JSON object of strings and queues a JsonPostRequest with method 1,
      * Volley's POST code, on the App's request queue. The application context must be an App or
      * the cast throws.
      */
     public static void postJsonRequest(Context context, Map<String, String> params, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
          App xzApp = (App)context.getApplicationContext();
          JSONObject jsonObject = new JSONObject(params);
          JsonPostRequest request = new JsonPostRequest(1, url, jsonObject, listener, errorListener);
          xzApp.getRequestQueue().add(request);
     }

     protected void queryCardBin(BaseActivity context, Map<String, String> postParam, ResultCallback callback) {
          this.callback = callback;
          HttpUtil.postVolleyJson(context.getApplicationContext(), postParam, "http://app.lending.example:9088/Cxf_app/center/getQueryCardButNotSaveMsg", new CardBinResponseListener(this, context), new CardBinErrorListener(this, context));
     }

     /**
      * Posts the phone and encrypted password saved in the private userInfo preferences. The
      * editor goes to the response listener, errors are dropped, and callback is left as it was.
      */
     public void login(BaseActivity context) {
          SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
          SharedPreferences.Editor editor = sp.edit();
          String phone = context.getStringFormSP(sp, "phone");
          String encryptpwd = context.getStringFormSP(sp, "encryptpwd");
          Map<String, String> loginParams = new HashMap();
          loginParams.put("phone", phone);
          loginParams.put("password", encryptpwd);
          HttpUtil.postVolleyJson(context, loginParams, "http://app.lending.example:9088/Cxf_app/user/login", new LoginResponseListener(this, context, editor), new NoopErrorListener(this));
     }

     public interface ResultCallback {
          void onResult(String result);
     }
}
