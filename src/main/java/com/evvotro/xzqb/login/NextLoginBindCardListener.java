/*
 * Handles the server reply to a bind-card check made from the login screen. The JSON envelope is
 * read with Gson, its data field is decrypted by the activity, and the decrypted text is parsed
 * into a bind-card bean. On code "0000" it opens one of two password update screens with the phone
 * number and user id; any other code shows the server message. The activity's session progress is
 * dismissed on each branch, including parse failures.
 */
package com.evvotro.xzqb.login;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.bean.UserIfBindCardBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;
import com.evvotro.xzqb.more.UpdatePassword1;
import com.evvotro.xzqb.more.UpdatePassword2;

import org.json.JSONObject;

/**
 * Response listener for the bind-card check. Opens the matching password update screen.
 */
class NextLoginBindCardListener implements Response.Listener {
    final NextLoginActivity activity;

    NextLoginBindCardListener(NextLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // Volley passes the response as an Object, and the cast assumes a JSON object request. Any
        // other type would throw ClassCastException here, outside the try block.
        parseBindCardResponse((JSONObject) response);
    }

    public void parseBindCardResponse(JSONObject jsonObject) {
        try {
            TotalBean bean = new Gson().fromJson(jsonObject.toString(), TotalBean.class);
            String data = activity.decryptCode(bean.data);
            LogUtil.log("PersonalDetails", "手机号判断绑卡借口 -> " + data.toString());
            UserIfBindCardBean bindCardBean = new Gson().fromJson(data.toString(), UserIfBindCardBean.class);
            if (bindCardBean == null) {
                LogUtil.info("NextLoginActivity", "返回数据为空");
                activity.sessionManager.dismiss();
            } else {
                if (bindCardBean.getData().getCode().equals("0000")) {
                    // Result 1 opens UpdatePassword1 with the name, person id, user id and phone.
                    // Any other result opens UpdatePassword2 with only the phone and user id. The
                    // ids are prefixed with "" so they are stored as String extras whatever their
                    // field type.
                    if (bindCardBean.getData().getResult() == 1) {
                        Intent intent = new Intent(activity, UpdatePassword1.class);
                        intent.putExtra("name", bindCardBean.getData().getName());
                        intent.putExtra("personId", "" + bindCardBean.getData().getPersonId());
                        intent.putExtra("userid", "" + bindCardBean.getData().getUserid());
                        intent.putExtra("phone", activity.phoneNo);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, UpdatePassword2.class);
                        intent.putExtra("phone", activity.phoneNo);
                        intent.putExtra("userid", "" + bindCardBean.getData().getUserid());
                        activity.startActivity(intent);
                    }
                } else {
                    ToastUtil.showToast(activity, bindCardBean.getData().getMessage());
                }
                activity.sessionManager.dismiss();
            }
        } catch (Exception e) {
            activity.sessionManager.dismiss();
            ToastUtil.showToast(activity, "网络错误,稍后再试");
            LogUtil.log("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }
}
