/*
 * Handles a login response by parsing the outer JSON into a TotalBean, decrypting its data through
 * the activity and parsing that text as a UserBean. On code "0000" the session, profile and
 * bank-card fields are written through one editor kept on the activity and saved with a single
 * commit. Any other code shows the server message. A null bean is only logged, and any exception
 * is logged and swallowed; because commit comes last, nothing is saved on those paths.
 */
package com.evvotro.xzqb.more;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.bean.UserBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

import org.json.JSONObject;

/**
 * 登录请求成功的监听
 */
class LoginResponseListener implements Response.Listener<JSONObject> {
    private final UpdatePassword2 activity;

    LoginResponseListener(UpdatePassword2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        parseResponse(response);
    }

    public void parseResponse(JSONObject response) {
        try {
            Gson gson = new Gson();
            //1.获取 TotalBean
            TotalBean total = gson.fromJson(response.toString(), TotalBean.class);
            //2.解密 data
            String data = activity.decryptCode(total.data);
            // Logs only the length of the decrypted text, not its content.
            LogUtil.debug("UpdatePassword2", "Constants.LOGINresponse -> " + data.length());
            UserBean bean = gson.fromJson(data, UserBean.class);
            if (bean == null) {
                LogUtil.info("UpdatePassword2", "返回数据为空");
            } else {
                if (bean.data.code.equals("0000")) {
                    // 保存登录的信息
                    SharedPreferences sps = activity.context.getSharedPreferences(
                            "userInfo", Context.MODE_PRIVATE);
                    // The editor is kept in the activity's prefsEditor field, so the activity
                    // shares it; no edit is saved until the commit at the end.
                    activity.prefsEditor = sps.edit();
                    activity.prefsEditor.putString("userId", bean.data.userId);
                    activity.prefsEditor.putString("sessionId", bean.data.sessionId);
                    activity.prefsEditor.putString("username", bean.data.username);
                    activity.prefsEditor.putString("cash", bean.data.cash);
                    // phone, realName and idCardNo go through the activity's putString2SP helper,
                    // while the other keys are written directly.
                    activity.putString2SP(activity.prefsEditor, "phone", bean.data.phone);
                    activity.putString2SP(activity.prefsEditor, "realName", bean.data.realName);
                    activity.putString2SP(activity.prefsEditor, "idCardNo", bean.data.idCardNo);
                    // lastLoginUserid receives the same userId as the userId key.
                    activity.prefsEditor.putString("lastLoginUserid", bean.data.userId);
                    activity.prefsEditor.putString("registerTime", bean.data.registerTime);
                    // 循环配置银行卡的保存信息
                    if (bean.data.userBankList != null) {
                        // banks stores the card count; with 2 cards, the loop writes
                        // bankCardNumber0 and bankCardNumber1, bankOfDeposit0 and 1, and bankCode0
                        // and 1.
                        activity.prefsEditor.putInt("banks", bean.data.userBankList.size());
                        LogUtil.info("UpdatePassword2", "银行卡的个数为:" + bean.data.userBankList.size());
                        for (int i = 0; i < bean.data.userBankList.size(); i++) {
                            activity.prefsEditor.putString("bankCardNumber" + i,
                                    bean.data.userBankList.get(i).cardcode);
                            activity.prefsEditor.putString("bankOfDeposit" + i,
                                    bean.data.userBankList.get(i).bank);
                            activity.prefsEditor.putString("bankCode" + i,
                                    bean.data.userBankList.get(i).bankcode);
                            activity.prefsEditor.putString("branchBankname",
                                    bean.data.userBankList.get(i).branchBankname);
                            activity.prefsEditor.putString("cityName",
                                    bean.data.userBankList.get(i).cityName);
                            activity.prefsEditor.putString("provinceName",
                                    bean.data.userBankList.get(i).provinceName);
                            activity.prefsEditor.putString("provinceCode",
                                    bean.data.userBankList.get(i).provinceCode);
                            activity.prefsEditor.putString("cityCode",
                                    bean.data.userBankList.get(i).cityCode);
                            activity.prefsEditor.putString("cityId",
                                    bean.data.userBankList.get(i).id);
                        }
                    }
                    // commit writes every edit above in one synchronous step.
                    activity.prefsEditor.commit();
                } else {
                    ToastUtil.showToast(activity.context, bean.data.message);
                }
            }
        } catch (Exception e) {
            LogUtil.error("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
        }

    }
}
