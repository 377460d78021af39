/*
 * Handles a card-bin query reply. The outer JSON is parsed into a TotalBean, the activity decrypts
 * its data field, and the result is parsed again into a CardBinQueryBean. On code "0000" the bank
 * name is posted to the helper's handler as MSG_BANK_NAME, and the handler passes it to the stored
 * callback. Any other code shows the server message as a toast. Every path hides the loading
 * indicator.
 */
package com.evvotro.xzqb.loan;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.bean.CardBinQueryBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class CardBinResponseListener implements Response.Listener {
     final NetRequestHelper owner;
     final BaseActivity activity;

     CardBinResponseListener(NetRequestHelper owner, BaseActivity activity) {
          this.owner = owner;
          this.activity = activity;
     }

     @Override
     public void onResponse(Object response) {
          // The raw Listener type hands over an Object. A non-JSONObject reply fails this cast
          // before the try block, so the catch below does not handle it.
          this.parseCardBin((JSONObject)response);
     }

     public void parseCardBin(JSONObject response) {
          try {
               Gson gson = new Gson();
               TotalBean totalBean = gson.fromJson(response.toString(), TotalBean.class);
               String responseData = this.activity.decryptCode(totalBean.data);
               LogUtil.debug("SYSTEMOUT", "response -> " + responseData.toString());
               CardBinQueryBean registerVerifyCode = (new Gson()).fromJson(responseData.toString(), CardBinQueryBean.class);
               // A null bean, which Gson returns for empty text, only hides the loader and logs,
               // and no callback fires.
               if(registerVerifyCode == null) {
                    this.activity.hideLoading();
                    LogUtil.info("Logger", "返回数据为空");
                    return;
               }

               // msg stays null on the failure branch, so only success posts to the handler.
               Message msg = null;
               if(registerVerifyCode.data.code.equals("0000")) {
                    this.activity.hideLoading();
                    msg = Message.obtain();
                    String bankName = registerVerifyCode.data.bank_name;
                    msg.obj = bankName;
                    msg.what = NetRequestHelper.MSG_BANK_NAME;
               } else {
                    this.activity.hideLoading();
                    Toast.makeText(this.activity, registerVerifyCode.data.message, Toast.LENGTH_SHORT).show();
               }

               if(msg != null) {
                    this.owner.handler.sendMessage(msg);
               }
          } catch (Exception e) {
               this.activity.hideLoading();
               Toast.makeText(this.activity, "服务器数据异常", Toast.LENGTH_SHORT).show();
               LogUtil.error("Exception", "卡bin查询Gson解析数据时发生异常");
               e.printStackTrace();
          }

     }
}
