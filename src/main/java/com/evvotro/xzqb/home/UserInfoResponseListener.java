/*
 * Handles the user-info reply for MainActivity. It parses the outer TotalBean, decrypts its data
 * through the activity and parses UserBean. When the code is "0000" it writes the profile and bank
 * cards to the "userInfo" SharedPreferences in one editor. Any other outcome leaves storage
 * unchanged and only logs, including exceptions from malformed data.
 */
package com.evvotro.xzqb.home;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.bean.UserBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class UserInfoResponseListener implements Response.Listener {
    final MainActivity activity;

    UserInfoResponseListener(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
    public void onResponse(Object obj) {
        handleUserInfo((JSONObject) obj);
    }

    public void handleUserInfo(JSONObject jsonobject) {
        try {
            TotalBean totalbean = new Gson().fromJson(jsonobject.toString(), TotalBean.class);
            String s = activity.decryptCode(totalbean.data);
            LogUtil.debug("MainActivity", (new StringBuilder("Constants.GET_USER_INFO")).append("response -> ").toString());
            UserBean userbean = new Gson().fromJson(s, UserBean.class);
            // Gson yields null for empty decrypted text; this branch only logs and writes nothing.
            if (userbean == null) {
                LogUtil.info("MainActivity", "\u8FD4\u56DE\u6570\u636E\u4E3A\u7A7A");
            } else if (userbean.data.code.equals("0000")) {
                // The editor exists only in this branch, so no key is written unless the code is
                // "0000".
                SharedPreferences.Editor editor = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
                editor.putString("userId", userbean.data.userId);
                editor.putString("sessionId", userbean.data.sessionId);
                editor.putString("username", userbean.data.username);
                editor.putString("cash", userbean.data.cash);
                // Phone, real name and ID number go through the activity's putString2SP instead of
                // the editor directly.
                activity.putString2SP(editor, "phone", userbean.data.phone);
                activity.putString2SP(editor, "realName", userbean.data.realName);
                activity.putString2SP(editor, "idCardNo", userbean.data.idCardNo);
                editor.putString("lastLoginUserid", userbean.data.userId);
                editor.putString("registerTime", userbean.data.registerTime);
                editor.putString("isNewbie", userbean.data.isNewbie);

                // 解析银行卡数量
                if (userbean.data.userBankList != null) {
                    // banks holds the number of cards; the per-card keys below carry the index as
                    // a suffix.
                    editor.putInt("banks", userbean.data.userBankList.size());
                    LogUtil.info("MainActivity", (new StringBuilder("\u94F6\u884C\u5361\u7684\u4E2A\u6570\u4E3A:")).append(userbean.data.userBankList.size()).toString());
                    for (int i = 0; i < userbean.data.userBankList.size(); i++) {
                        // Card number, deposit bank and bank code get per-index keys: with two
                        // cards the keys are bankCardNumber0 and bankCardNumber1, and so on.
                        editor.putString((new StringBuilder("bankCardNumber")).append(i).toString(), userbean.data.userBankList.get(i).cardcode);
                        LogUtil.info("MainActivity", "bean.banks.get(i).BankCardNumber");
                        editor.putString((new StringBuilder("bankOfDeposit")).append(i).toString(), userbean.data.userBankList.get(i).bank);
                        editor.putString((new StringBuilder("bankCode")).append(i).toString(), userbean.data.userBankList.get(i).bankcode);
                        // The branch, city, province and id keys have no index, so each pass
                        // overwrites them; with two cards they end up holding the second card's
                        // values.
                        editor.putString("branchBankname", userbean.data.userBankList.get(i).branchBankname);
                        editor.putString("cityName", userbean.data.userBankList.get(i).cityName);
                        editor.putString("provinceName", userbean.data.userBankList.get(i).provinceName);
                        editor.putString("provinceCode", userbean.data.userBankList.get(i).provinceCode);
                        editor.putString("cityCode", userbean.data.userBankList.get(i).cityCode);
                        editor.putString("cityId", userbean.data.userBankList.get(i).id);
                    }

                }
                // commit writes synchronously on the calling thread and stores all the changes
                // together; nothing above is saved before this line.
                editor.commit();
            }
        }
        catch(Exception exception) {
            // Catches every exception, including a missing data object, so errors reach only the
            // log and the stored user info stays as it was.
            LogUtil.info("MainActivity", (new StringBuilder("Constants.GET_USER_INFO")).append(" error -> ").append(exception).toString());
        }
    }
}
