/*
 * Handles the user-info reply for ReChargeActivity. The data string is decrypted by the activity
 * and read as a UserBean. On code 0000, the profile fields and bank cards are written into the
 * userInfo SharedPreferences. Every path, including the exception path, hides the loading
 * indicator. The writes are staged in one editor kept in activity.spEditor and take effect only at
 * the final commit.
 */
package com.evvotro.xzqb.myassets;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.bean.UserBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class UserInfoResponseListener implements Response.Listener {
    final ReChargeActivity activity;

    UserInfoResponseListener(ReChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        parseUserInfo((JSONObject) response);
    }

    /**
     * Any exception thrown while parsing or saving is caught and logged, the loading indicator is
     * hidden, and nothing else after it runs.
     */
    public void parseUserInfo(JSONObject response) {
        try {
            Gson gson = new Gson();
            TotalBean totalBean = gson.fromJson(response.toString(), TotalBean.class);
            String data = totalBean.data;
            // The TotalBean wrapper carries only an encrypted string, so the UserBean is read from
            // the decrypted text.
            String result = activity.decryptCode(data);
            LogUtil.debug(activity.logTag, "Constants.GET_USER_INFO" + "response received");
            Gson g = new Gson();
            UserBean bean = g.fromJson(result, UserBean.class);

            if (bean == null) {
                activity.hideLoading();
                LogUtil.info(activity.logTag, "返回数据为空");
            } else {
                // Only code 0000 writes to SharedPreferences. Other codes only hide loading and
                // log the code.
                if (bean.data.code.equals("0000")) {
                    activity.hideLoading();
                    // 用户信息保存到SharedPreferences
                    SharedPreferences userinfo = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                    // spEditor is the same editor that is passed to putString2SP below, so all
                    // writes land in a single edit.
                    SharedPreferences.Editor editor = userinfo.edit();
                    activity.spEditor = editor;
                    activity.spEditor.putString("userId", bean.data.userId).putString("sessionId", bean.data.sessionId).putString("username", bean.data.username);

                    activity.spEditor.putString("cash", bean.data.cash);
                    activity.putString2SP(activity.spEditor, "phone", bean.data.phone);
                    activity.putString2SP(activity.spEditor, "realName", bean.data.realName);
                    activity.putString2SP(activity.spEditor, "idCardNo", bean.data.idCardNo);

                    // 是否是新用户
                    activity.spEditor.putString("isNewbie", bean.data.isNewbie);

                    // With a null card list, the banks count is not written, so any earlier count
                    // stays in the file. Each card gets indexed keys (bankCardNumber0,
                    // bankOfDeposit0, and so on), but branch, city, province and id go to fixed
                    // keys. After the loop, those fixed keys hold the last card's values; with two
                    // cards, cityName is the second card's.
                    if (bean.data.userBankList != null) {
                        activity.spEditor.putInt("banks", bean.data.userBankList.size());
                        LogUtil.info(activity.logTag, "银行卡的个数为:" + bean.data.userBankList.size());
                        for (int i = 0; i < bean.data.userBankList.size(); i++) {
                            activity.spEditor.putString("bankCardNumber" + i, bean.data.userBankList.get(i).cardcode);
                            LogUtil.info(activity.logTag, "bean.banks.get(i).BankCardNumber saved");
                            activity.spEditor.putString("bankOfDeposit" + i, bean.data.userBankList.get(i).bank);
                            activity.spEditor.putString("branchBankname", bean.data.userBankList.get(i).branchBankname);
                            activity.spEditor.putString("cityName", bean.data.userBankList.get(i).cityName);
                            activity.spEditor.putString("provinceName", bean.data.userBankList.get(i).provinceName);
                            activity.spEditor.putString("provinceCode", bean.data.userBankList.get(i).provinceCode);
                            activity.spEditor.putString("cityCode", bean.data.userBankList.get(i).cityCode);

                            // 银行卡id
                            activity.spEditor.putString("cityId", bean.data.userBankList.get(i).id);
                        }
                    }
                    // commit writes the whole batch synchronously on this thread. If an exception
                    // is thrown before this line, none of the staged edits are saved.
                    activity.spEditor.commit();
                } else {
                    activity.hideLoading();
                    LogUtil.info(activity.logTag, "返回码:" + bean.data.code);
                }
            }
        } catch (Exception e) {
            // Reached on a null data field or code, or when Gson rejects the JSON. Loading is
            // hidden here, and no preferences are written.
            activity.hideLoading();
            LogUtil.info(activity.logTag, "用户信息解析失败:" + e);
        }
    }
}
