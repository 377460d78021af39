/*
 * Handles the user info reply by decrypting TotalBean's data through the activity and parsing it
 * as UserBean. On code "0000" it copies the user fields and each bank card into the activity's
 * shared preferences editor and commits them in one call; any other code writes nothing.
 * Exceptions log only the exception's class name.
 */
package com.evvotro.xzqb.product;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.bean.UserBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class UserInfoListener implements Response.Listener<JSONObject> {
    final BuyActivityNew activity;

    UserInfoListener(BuyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleUserInfoResponse(response);
    }

    public void handleUserInfoResponse(JSONObject response) {
        try {
            Gson gson = new Gson();
            TotalBean totalBean = gson.fromJson(response.toString(), TotalBean.class);
            String decodeCode = activity.decryptCode(totalBean.data);
            // 解密后的数据含会话信息，不写入日志
            LogUtil.debug("BuyActivityNew", " Constants.GET_USER_INFO" + "response received");
            Gson gson1 = new Gson();
            UserBean bean = gson1.fromJson(decodeCode, UserBean.class);
            // An empty decrypted body gives null; loading is hidden and preferences stay
            // unchanged.
            if (bean == null) {
                activity.hideLoading();
                LogUtil.info("BuyActivityNew", "返回数据为空");
                return;
            }
            if (bean.data.code.equals("0000")) {
                activity.hideLoading();
                activity.prefsEditor.putString("userId", bean.data.userId);
                activity.prefsEditor.putString("sessionId", bean.data.sessionId);
                activity.prefsEditor.putString("username", bean.data.username);
                activity.prefsEditor.putString("cash", bean.data.cash);
                // phone, realName and idCardNo go through the activity's putString2SP helper
                // instead of a direct putString.
                activity.putString2SP(activity.prefsEditor, "phone", bean.data.phone);
                activity.putString2SP(activity.prefsEditor, "realName", bean.data.realName);
                activity.putString2SP(activity.prefsEditor, "idCardNo", bean.data.idCardNo);
                activity.prefsEditor.putString("isNewbie", bean.data.isNewbie);// 是否是新手

                // 银行列表有值时
                if (bean.data.userBankList != null) {
                    // Runs only when a list is present; otherwise banks and the per-card keys keep
                    // whatever was stored before.
                    activity.prefsEditor.putInt("banks", bean.data.userBankList.size());
                    LogUtil.info("BuyActivityNew", "银行卡的个数为:" + bean.data.userBankList.size());
                    // Card number, bank and bank code get indexed keys, e.g. bankCardNumber0 and
                    // bankCardNumber1 for two cards, matching the count of 2 stored under banks.
                    for (int i = 0; i < bean.data.userBankList.size(); i++) {
                        activity.prefsEditor.putString("bankCardNumber" + i, bean.data.userBankList.get(i).cardcode);
                        LogUtil.info("BuyActivityNew",
                                "bean.banks.get(i).BankCardNumber" + bean.data.userBankList.get(i).cardcode);
                        activity.prefsEditor.putString("bankOfDeposit" + i, bean.data.userBankList.get(i).bank);
                        activity.prefsEditor.putString("bankCode" + i, bean.data.userBankList.get(i).bankcode);
                        // The branch, city, province and id keys carry no index, so each card
                        // overwrites them and the last card's values remain after the loop.
                        activity.prefsEditor.putString("branchBankname", bean.data.userBankList.get(i).branchBankname);
                        activity.prefsEditor.putString("cityName", bean.data.userBankList.get(i).cityName);
                        activity.prefsEditor.putString("provinceName", bean.data.userBankList.get(i).provinceName);
                        activity.prefsEditor.putString("provinceCode", bean.data.userBankList.get(i).provinceCode);
                        activity.prefsEditor.putString("cityCode", bean.data.userBankList.get(i).cityCode);
                        activity.prefsEditor.putString("cityId", bean.data.userBankList.get(i).id);
                    }
                }
                // commit writes all queued edits synchronously on the calling thread and returns a
                // boolean that is ignored here.
                activity.prefsEditor.commit();
            }
        } catch (Exception ex) {
            // Catches parse failures and a null data object or bank entry; only the exception
            // class name is logged, not its message.
            activity.hideLoading();
            LogUtil.info("BuyActivityNew", "用户信息解析失败:" + ex.getClass().getSimpleName());
        }
    }
}
