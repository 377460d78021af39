/*
 * Parses the login reply that follows a password reset and saves the user's session into the
 * "userInfo" preferences. The envelope is decoded with Gson, its data is decrypted by the activity
 * and parsed into a user bean. On code "0000" it writes the user id, session id, username, phone,
 * identity data, cash and registration time through the activity's editor, plus keys for each bank
 * card, then commits. Any other code shows the server message as a toast.
 */
package com.evvotro.xzqb.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.bean.UserBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

/**
 * Volley response listener for login flow from reset password screen.
 */
class ResetPasswordLoginListener implements Response.Listener {
    final ReSetPassword activity;

    ResetPasswordLoginListener(ReSetPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        parseLoginResponse((JSONObject) response);
    }

    public void parseLoginResponse(JSONObject jsonObject) {
        try {
            TotalBean bean = new Gson().fromJson(jsonObject.toString(), TotalBean.class);
            String data = activity.decryptCode(bean.data);
            LogUtil.debug(ReSetPassword.TAG, "Constants.LOGINresponse received");
            UserBean userBean = new Gson().fromJson(data, UserBean.class);
            if (userBean == null) {
                LogUtil.info(ReSetPassword.TAG, "返回数据为空");
            } else if (userBean.data.code.equals("0000")) {
                // The editor is kept on the activity field and also handed to putString2SP, so the
                // plain puts and the helper writes use the same edit session.
                SharedPreferences userInfoSP = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                activity.editor = userInfoSP.edit();
                // The user id is also kept in the activity's fromGesture field, and stored a
                // second time under "lastLoginUserid".
                activity.fromGesture = userBean.data.userId;
                activity.editor.putString("userId", userBean.data.userId);
                activity.editor.putString("sessionId", userBean.data.sessionId);
                activity.editor.putString("username", userBean.data.username);
                activity.putString2SP(activity.editor, "phone", userBean.data.phone);
                activity.putString2SP(activity.editor, "realName", userBean.data.realName);
                activity.putString2SP(activity.editor, "idCardNo", userBean.data.idCardNo);
                activity.editor.putString("cash", userBean.data.cash);
                activity.editor.putString("lastLoginUserid", userBean.data.userId);
                activity.editor.putString("registerTime", userBean.data.registerTime);
                // A null card list skips this block, so "banks" is not written at all. Otherwise
                // the count goes under "banks", and indexed keys hold each card's number, bank and
                // bank code; for example, two cards give bankCardNumber0 and bankCardNumber1.
                if (userBean.data.userBankList != null) {
                    activity.editor.putInt("banks", userBean.data.userBankList.size());
                    LogUtil.info(ReSetPassword.TAG, "银行卡的个数为:" + userBean.data.userBankList.size());
                    for (int i = 0; i < userBean.data.userBankList.size(); i++) {
                        activity.editor.putString("bankCardNumber" + i, userBean.data.userBankList.get(i).cardcode);
                        LogUtil.info(ReSetPassword.TAG, "bean.banks.get(i).BankCardNumber saved for index " + i);
                        activity.editor.putString("bankOfDeposit" + i, userBean.data.userBankList.get(i).bank);
                        activity.editor.putString("bankCode" + i, userBean.data.userBankList.get(i).bankcode);
                        activity.editor.putString("branchBankname", userBean.data.userBankList.get(i).branchBankname);
                        activity.editor.putString("cityName", userBean.data.userBankList.get(i).cityName);
                        activity.editor.putString("provinceName", userBean.data.userBankList.get(i).provinceName);
                        activity.editor.putString("provinceCode", userBean.data.userBankList.get(i).provinceCode);
                        activity.editor.putString("cityCode", userBean.data.userBankList.get(i).cityCode);
                        activity.editor.putString("cityId", userBean.data.userBankList.get(i).id);
                    }
                }
                activity.editor.commit();
            } else {
                Toast.makeText(activity, userBean.data.message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            LogUtil.log("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }
}
