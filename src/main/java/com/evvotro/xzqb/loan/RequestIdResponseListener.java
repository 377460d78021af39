/*
 * Decodes the reply to requestValidText. The outer JSON becomes a TotalBean, the activity decrypts
 * its data field, and the text is parsed into a ValidTextBean. Code "0000" posts
 * MSG_REQUEST_RESULT carrying requestid, which CallbackHandler forwards to the stored callback.
 * Any other code toasts the server's message. The loader is hidden on every path, including the
 * caught failures.
 */
package com.evvotro.xzqb.loan;

import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.bean.ValidTextBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class RequestIdResponseListener implements Response.Listener {
     final NetRequestHelper owner;
     final BaseActivity activity;

     RequestIdResponseListener(NetRequestHelper owner, BaseActivity activity) {
          this.owner = owner;
          this.activity = activity;
     }

     @Override
     public void onResponse(Object response) {
          this.parseResponse((JSONObject)response);
     }

     public void parseResponse(JSONObject response) {
          try {
               Gson gson = new Gson();
               TotalBean totalBean = gson.fromJson(response.toString(), TotalBean.class);
               String code = this.activity.decryptCode(totalBean.data);
               LogUtil.info("Logger", "data" + code.toString());
               ValidTextBean registerVerifyCode = gson.fromJson(code.toString(), ValidTextBean.class);
               // A null bean, which Gson returns for empty text, only hides the loader, and the
               // callback is not called.
               if(registerVerifyCode == null) {
                    this.activity.hideLoading();
                    return;
               }

               LogUtil.info("Logger", "ben类" + registerVerifyCode.toString());
               if(registerVerifyCode.data.code.equals("0000")) {
                    this.activity.hideLoading();
                    LogUtil.info("Logger", "请求成功");
                    Message msg = Message.obtain();
                    msg.what = NetRequestHelper.MSG_REQUEST_RESULT;
                    // An empty requestid leaves obj null; CallbackHandler then supplies its
                    // placeholder text, so the callback still fires.
                    if(!TextUtils.isEmpty(registerVerifyCode.data.requestid)) {
                         msg.obj = registerVerifyCode.data.requestid;
                    }

                    this.owner.handler.sendMessage(msg);
               } else {
                    LogUtil.info("Logger", "请求失败" + registerVerifyCode.toString());
                    Toast.makeText(this.activity, registerVerifyCode.data.message, Toast.LENGTH_SHORT).show();
                    this.activity.hideLoading();
               }
          } catch (Exception e) {
               this.activity.hideLoading();
               Toast.makeText(this.activity, "服务器数据异常", Toast.LENGTH_SHORT).show();
               e.printStackTrace();
          }

     }
}
