/*
 * Parses the reply to the password reset submission and reports the result to the activity's
 * handler. The envelope's data is decrypted by the activity and parsed into a register bean. On
 * "0000" the returned user id is committed to the "userInfo" preferences and what 2 is sent;
 * otherwise what 3 carries the server message. Loading is hidden on each branch, and a parse
 * failure also shows a long network error toast.
 */
package com.evvotro.xzqb.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.RegisterBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

/**
 * Volley response listener for the password reset request.
 */
class ResetPasswordRegisterListener implements Response.Listener {
    final ReSetPassword activity;

    ResetPasswordRegisterListener(ReSetPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        parseRegisterResponse((JSONObject) response);
    }

    public void parseRegisterResponse(JSONObject jsonObject) {
        try {
            TotalBean bean = new Gson().fromJson(jsonObject.toString(), TotalBean.class);
            String data = activity.decryptCode(bean.data);
            LogUtil.debug("SYSTEMOUT", "response -> " + data.toString());
            RegisterBean registerBean = new Gson().fromJson(data.toString(), RegisterBean.class);
            if (registerBean == null) {
                activity.hideLoading();
                LogUtil.info(ReSetPassword.TAG, "返回数据为空");
            } else {
                Message message;
                if (registerBean.data.code.equals("0000")) {
                    activity.hideLoading();
                    message = Message.obtain();
                    // commit writes synchronously and sendMessage only queues, so the new user id
                    // is stored before any handler processes what 2.
                    SharedPreferences.Editor spEditor = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
                    spEditor.putString("userId", registerBean.data.userId);
                    spEditor.commit();
                    // what 2 carries no obj, which ResetPasswordHandler's case 2 does not read;
                    // case 3 casts obj to String, so the else branch must set it.
                    message.what = 2;
                } else {
                    activity.hideLoading();
                    message = Message.obtain();
                    message.obj = registerBean.data.message;
                    message.what = 3;
                }
                activity.handler.sendMessage(message);
            }
        } catch (Exception e) {
            activity.hideLoading();
            LogUtil.log("Exception", "Gson解析数据时发生异常");
            Toast.makeText(activity, "网络错误,请稍后再试", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
