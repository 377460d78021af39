/*
 * Passes network results to the helper's current callback on the thread whose looper this handler
 * uses. Response listeners post a message: what picks the branch and obj carries the text. Empty
 * text is swapped for a fixed placeholder, so onResult is never handed an empty string.
 */
package com.evvotro.xzqb.loan;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class CallbackHandler extends Handler {
     final NetRequestHelper owner;

     CallbackHandler(NetRequestHelper owner) {
          this.owner = owner;
     }

     @Override
     public void handleMessage(Message msg) {
          // Message codes other than these two are ignored.
          switch (msg.what){
               case NetRequestHelper.MSG_REQUEST_RESULT:
                    String resultData = (String)msg.obj;
                    if(TextUtils.isEmpty(resultData)) {
                         resultData = "请求成功回调data暂无参数";
                    }

                    this.owner.callback.onResult(resultData);
                    break;
               case NetRequestHelper.MSG_BANK_NAME:
                    String bankName = (String)msg.obj;
                    if(!TextUtils.isEmpty(bankName)) {
                         this.owner.callback.onResult(bankName);
                         return;
                    }

                    this.owner.callback.onResult("返回数据为空");
          }

     }
}
