/*
 * Decrypts the reply, parses it as UserBean and, only on code "0000", copies the user's fields and
 * bank cards into the activity's SharedPreferences editor, then commits. Unlike the other response
 * listeners here, it sends no Message to messageHandler. Any other code leaves preferences
 * untouched and does not hide loading. The stored bankCardNumber0 is the value PaymentPollTask
 * reads later.
 */
package com.evvotro.xzqb.product;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.bean.UserBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class UserInfoResponseListener implements Response.Listener<JSONObject> {

    final BuyActivityHuoQiBao activity;

    UserInfoResponseListener(BuyActivityHuoQiBao activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleUserInfoResponse(response);
    }

    public void handleUserInfoResponse(JSONObject response) {
        try {
            TotalBean bean1 = new Gson().fromJson(response.toString(), TotalBean.class);
            String data = activity.decryptCode(bean1.data);
            // 响应中含有 sessionId，不写入日志
            LogUtil.debug("BuyActivityHuoQiBao", "Constants.GET_USER_INFOresponse received");
            UserBean bean = new Gson().fromJson(data, UserBean.class);
            // Empty decrypted text gives a null bean, so loading is hidden and nothing is stored.
            if (bean == null) {
                activity.hideLoading();
                LogUtil.info("BuyActivityHuoQiBao", "返回数据为空");
                return;
            }
            if (bean.data.code.equals("0000")) {
                activity.hideLoading();
                activity.editor.putString("userId", bean.data.userId);
                activity.editor.putString("sessionId", bean.data.sessionId);
                activity.editor.putString("username", bean.data.username);
                activity.editor.putString("cash", bean.data.cash);
                // phone, realName and idCardNo go through putString2SP instead of a direct
                // putString.
                activity.putString2SP(activity.editor, "phone", bean.data.phone);
                activity.putString2SP(activity.editor, "realName", bean.data.realName);
                activity.putString2SP(activity.editor, "idCardNo", bean.data.idCardNo);
                activity.editor.putString("isNewbie", bean.data.isNewbie);
                // With a null list, the "banks" count and the card keys are not written, so
                // earlier stored values remain.
                if (bean.data.userBankList != null) {
                    activity.editor.putInt("banks", bean.data.userBankList.size());
                    LogUtil.info("BuyActivityHuoQiBao", "银行卡的个数为:" + bean.data.userBankList.size());
                    // Card number, bank and bank code use indexed keys, so two cards give banks=2,
                    // bankCardNumber0 and bankCardNumber1. Keys for indices at or above the new
                    // count are not removed.
                    for (int i = 0; i < bean.data.userBankList.size(); i++) {
                        activity.editor.putString("bankCardNumber" + i, bean.data.userBankList.get(i).cardcode);
                        LogUtil.info("BuyActivityHuoQiBao", "bean.banks.get(i).BankCardNumber" + bean.data.userBankList.get(i).cardcode);
                        activity.editor.putString("bankOfDeposit" + i, bean.data.userBankList.get(i).bank);
                        activity.editor.putString("bankCode" + i, bean.data.userBankList.get(i).bankcode);
                        // These address keys have no index, so each card overwrites them and the
                        // last card in the list wins. cityId takes the card's id.
                        activity.editor.putString("branchBankname", bean.data.userBankList.get(i).branchBankname);
                        activity.editor.putString("cityName", bean.data.userBankList.get(i).cityName);
                        activity.editor.putString("provinceName", bean.data.userBankList.get(i).provinceName);
                        activity.editor.putString("provinceCode", bean.data.userBankList.get(i).provinceCode);
                        activity.editor.putString("cityCode", bean.data.userBankList.get(i).cityCode);
                        activity.editor.putString("cityId", bean.data.userBankList.get(i).id);
                    }
                }
                // The puts above reach storage only when commit runs, and commit writes
                // synchronously on the calling thread. If an exception is thrown first, the puts
                // stay pending in the shared editor.
                activity.editor.commit();
            }
        } catch (Exception e) {
            // Failures are printed here and loading is hidden. No toast is shown.
            e.printStackTrace();
            activity.hideLoading();
        }
    }
}
