/*
 * Decodes a verification-code reply for the loan-way activity. The outer JSON becomes a TotalBean,
 * the activity decrypts its data field, and the text is parsed into a RegisterVerifyCode. Unlike
 * the helper's listeners, it reports through the activity's own handler, using what 3 for success
 * and what 4 for failure, and leaves the display to that handler.
 */
package com.evvotro.xzqb.loan;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.RegisterVerifyCode;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class VerifyCodeResponseListener2 implements Response.Listener {
     final LoanWayActivity activity;

     VerifyCodeResponseListener2(LoanWayActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onResponse(Object response) {
          this.parseVerifyCode((JSONObject)response);
     }

     public void parseVerifyCode(JSONObject response) {
          try {
               Gson gson = new Gson();
               TotalBean totalBean = gson.fromJson(response.toString(), TotalBean.class);
               String responseData = this.activity.decryptCode(totalBean.data);
               RegisterVerifyCode verifyCode = (new Gson()).fromJson(responseData.toString(), RegisterVerifyCode.class);
               if(verifyCode == null) {
                    this.activity.hideLoading();
                    LogUtil.info("LoanWayActivity", "返回数据为空");
                    return;
               }

               if(verifyCode.data.code.equals("0000")) {
                    this.activity.hideLoading();
                    // On code "0000", obj carries mobileVerifyCode, which Gson leaves null when
                    // the field is absent.
                    String message = verifyCode.data.mobileVerifyCode;
                    Message msg = Message.obtain();
                    msg.obj = message;
                    msg.what = 3;
                    this.activity.handler.sendMessage(msg);
               } else {
                    this.activity.hideLoading();
                    String message = verifyCode.data.message;
                    // Failure is also posted rather than toasted here, with the server message as
                    // obj.
                    Message msg = Message.obtain();
                    msg.obj = message;
                    msg.what = 4;
                    this.activity.handler.sendMessage(msg);
               }
          } catch (Exception e) {
               // Decrypt and parse errors fall back to a direct toast here instead of a handler
               // message.
               this.activity.hideLoading();
               Toast.makeText(this.activity, "服务器数据异常", Toast.LENGTH_SHORT).show();
               LogUtil.error("Exception", "Gson解析数据时发生异常");
               e.printStackTrace();
          }

     }
}
