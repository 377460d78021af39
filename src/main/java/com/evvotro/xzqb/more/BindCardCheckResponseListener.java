/*
 * Parses the reply to the bind-card check and sends the user to one of two password screens. The
 * outer JSON is mapped to TotalBean, the details screen decrypts its data field, and the plain
 * text is mapped again to UserIfBindCardBean. On code "0000" the result field picks the screen,
 * and any other code shows the server message. The progress prompt is dismissed on every path,
 * including the null-bean and exception paths.
 */
package com.evvotro.xzqb.more;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.bean.UserIfBindCardBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

import org.json.JSONObject;

class BindCardCheckResponseListener implements Response.Listener<JSONObject> {

    final PersonalDetails details;

    BindCardCheckResponseListener(PersonalDetails details) {
        this.details = details;
    }


    @Override
    public void onResponse(JSONObject response) {
        parseBindCardResponse(response);


    }

    public void parseBindCardResponse(JSONObject response) {
        try {
            TotalBean totalBean = new Gson().fromJson(
                    response.toString(), TotalBean.class);
            // If decryptCode returns null, info.toString() throws and the catch below dismisses
            // the prompt and shows the unstable-network toast.
            String info = details.decryptCode(totalBean.data);

            LogUtil.info("PersonalDetails", "手机号判断绑卡借口 -> " + info.toString());
            UserIfBindCardBean userinfo = new Gson().fromJson(info.toString(),
                    UserIfBindCardBean.class);
            if (userinfo == null) {
                LogUtil.warn(
                        "PersonalDetails", "返回数据为空");
                // 关闭提示
                details.sessionManager.dismiss();
            } else {
                if (userinfo.getData().getCode().equals("0000")) {
                    // Result 1 sends name, personId, userid and phone to UpdatePassword1. Any
                    // other result sends only phone and userid to UpdatePassword2. Appending ""
                    // stores each value as a String extra.
                    if (userinfo.getData().getResult() == 1) {
                        Intent intent = new Intent(details.context, UpdatePassword1.class);
                        intent.putExtra("name", userinfo.getData().getName());
                        intent.putExtra("personId", userinfo.getData().getPersonId() + "");
                        intent.putExtra("userid", userinfo.getData().getUserid() + "");
                        intent.putExtra("phone", details.mobile + "");
                        details.startActivity(intent);
                    } else {
                        Intent intent = new Intent(details.context, UpdatePassword2.class);
                        intent.putExtra("phone", details.mobile + "");
                        intent.putExtra("userid", userinfo.getData().getUserid() + "");
                        details.startActivity(intent);

                    }
                } else {
                    // A non-"0000" code only shows the server message and opens no screen.
                    ToastUtil.showToast(details.context, userinfo.getData().getMessage());
                }
                // 关闭提示
                details.sessionManager.dismiss();
            }
        } catch (Exception e) {
            // 关闭提示
            details.sessionManager.dismiss();
            ToastUtil.showToast(details.context, "当前网络不稳定，请稍后再试");
            LogUtil.info("Exception",
                    "Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }
}
