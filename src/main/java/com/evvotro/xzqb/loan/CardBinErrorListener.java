/*
 * Error handler for the card-bin query. It hides the loader, shows at most one toast and always
 * prints the stack trace.
 */
package com.evvotro.xzqb.loan;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.BaseActivity;

class CardBinErrorListener implements Response.ErrorListener {
     final NetRequestHelper owner;
     final BaseActivity activity;

     CardBinErrorListener(NetRequestHelper owner, BaseActivity activity) {
          this.owner = owner;
          this.activity = activity;
     }

     @Override
     public void onErrorResponse(VolleyError error) {
          this.activity.hideLoading();
          // Throwable.toString appends ": message" when a message exists, so this equality holds
          // only for a timeout error that has no message.
          if("com.android.volley.TimeoutError".equals(error.toString())) {
               Toast.makeText(this.activity, "服务器连接超时", Toast.LENGTH_SHORT).show();
          } else if(this.activity.checkNetWork2()) {
               Toast.makeText(this.activity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
          }

          error.printStackTrace();
     }
}
