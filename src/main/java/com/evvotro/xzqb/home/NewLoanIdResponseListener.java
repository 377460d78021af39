/*
 * Handles the server reply for the new-loan id. It parses the outer TotalBean, decrypts its data
 * field through the activity and parses the result as GetNewLoanIdBean. A what-0 message with the
 * bean or a what-1 message with the server text is then posted to the activity's handler, matching
 * the codes MainHandler switches on. Every path, including parse errors, dismisses the loading
 * dialog.
 */
package com.evvotro.xzqb.home;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.GetNewLoanIdBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class NewLoanIdResponseListener implements Response.Listener {
    final MainActivity activity;

    NewLoanIdResponseListener(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
    public void onResponse(Object obj) {
        handleNewLoanId((JSONObject) obj);
    }

    public void handleNewLoanId(JSONObject jsonobject) {
        // Logs the fixed request URL, not the response body.
        LogUtil.debug("新手标的请求地址", (new StringBuilder("response -> ")).append("http://app.lending.example:9088/Cxf_xzlc_app/loan/getNewLoanId").toString());
        try {
            TotalBean totalbean = new Gson().fromJson(jsonobject.toString(), TotalBean.class);
            String s = activity.decryptCode(totalbean.data);
            LogUtil.debug("新手标的json", (new StringBuilder("response -> ")).append(s.toString()).toString());
            GetNewLoanIdBean loanbean = new Gson().fromJson(s.toString(), GetNewLoanIdBean.class);
            // Gson returns null for empty input, so empty decrypted text ends here with only a log
            // entry and no message.
            if (loanbean == null) {
                activity.loadingDialog.dismiss();
                LogUtil.info("MainActivity", "\u8FD4\u56DE\u6570\u636E\u4E3A\u7A7A");
            } else {
                Message message;
                // A missing data object or code throws NullPointerException, which the catch below
                // turns into the error toast.
                if (loanbean.data.code.equals("0000")) {
                    activity.loadingDialog.dismiss();
                    message = Message.obtain();
                    message.obj = loanbean;
                    message.what = 0;
                } else {
                    activity.loadingDialog.dismiss();
                    message = Message.obtain();
                    message.obj = loanbean.data.message;
                    message.what = 1;
                }
                // Posting through the handler moves the follow-up into handleMessage rather than
                // running it inside this listener.
                activity.handler.sendMessage(message);
            }
        }
        catch(Exception exception) {
            activity.loadingDialog.dismiss();
            Toast.makeText(activity.getApplication(), "\u670D\u52A1\u5668\u6570\u636E\u5F02\u5E38", Toast.LENGTH_LONG).show();
            LogUtil.error("Exception", "Gson\u89E3\u6790\u6570\u636E\u65F6\u53D1\u751F\u5F02\u5E38");
            exception.printStackTrace();
        }
    }
}
