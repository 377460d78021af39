/*
 * Fetches the user profile from the server and stores it on the device. Requests go out through
 * HttpRequest with this object as the ResponseCallback. The success hook parses the JSON into
 * UserBean and writes the profile fields to UserPrefs, encrypting phone, real name and ID number.
 * It also converts the avatar index and saves each bank card through BankCardSaver under its list
 * position. A LoginCallback set by requestUserInfoWithCallback is told the outcome; the field is
 * never cleared, so a later requestUserInfo on the same object notifies it too.
 */
package com.evvotro.xzqb.account;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evvotro.xzqb.bean.HeadInfoDicBean;
import com.evvotro.xzqb.bean.UserBankCardInforBean;
import com.evvotro.xzqb.bean.UserBean;
import com.evvotro.xzqb.util.CryptoUtil;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.UserPrefs;

import java.util.Map;

public class BackstageLoginManager implements ResponseCallback {
    private static final String LOG_TAG = "BackstageLoginManger";
    private Context context;
    private LoginCallback callback;
    private static BackstageLoginManager instance;
    private UserPrefs storage ;
    private UserBean user;

    /**
     * Builds a new manager on every call and overwrites the static field, so no callback state
     * carries over from an earlier caller.
     */
    public static BackstageLoginManager getInstance(Context context) {
        instance = new BackstageLoginManager(context);
        return instance ;
    }

    public BackstageLoginManager(Context context) {
        this.context = context;
        this.storage = UserPrefs.getInstance(context) ;
    }

    private static final String USER_INFO_URL = "http://app.lending.example:9088/Cxf_xzlc_app/center/getUserInfo";
    /**
     * Sets no LoginCallback, so the result only updates storage unless an earlier call on this
     * object already stored one.
     */
    public void requestUserInfo(Map<String, String> params) {
        HttpRequest.create(params , USER_INFO_URL , context , this).execute();
    }

    public void requestUserInfoWithCallback(Map<String , String> params , LoginCallback callback) {
        this.callback = callback ;
        HttpRequest.create(params , USER_INFO_URL , context , this).execute();
    }

    @Override
    public void getRequestDataSucceed(Object obj) {
        LogUtil.info(LOG_TAG , "后台登录请求成功---");
        // The response's string form must be the user JSON, and user.data must be present or the
        // chained puts throw NullPointerException.
        user = new Gson().fromJson(obj.toString(), UserBean.class);
        storage.putString("userId", user.data.userId)
                .putString("sessionId", user.data.sessionId)
                .putString("username", user.data.username)
                .putString("cash", user.data.cash)
                .putString("phone", encrypt(user.data.phone))
                .putString("realName", encrypt(user.data.realName))
                .putString("idCardNo", encrypt(user.data.idCardNo))
                .putString("lastLoginUserid", user.data.userId)
                .putString("registerTime", user.data.registerTime)
                .putString("isNewbie", user.data.isNewbie);

        // headInfoDic is a JSON string nested inside the response and is parsed on its own; when
        // it is empty, the stored avatar keys keep their earlier values.
        if(!TextUtils.isEmpty(user.data.headInfoDic)) {
            HeadInfoDicBean headInfoDicBean = new Gson().fromJson(user.data.headInfoDic, HeadInfoDicBean.class);
            // server avatar index to local index: 8 -> 7, 0 -> 0, otherwise n - 1
            if(Integer.parseInt(headInfoDicBean.url) == 8) {
                storage.putString("headImage", "7") ;
            } else if (Integer.parseInt(headInfoDicBean.url) == 0) {
                storage.putString("headImage", "0") ;
            } else {
                storage.putString("headImage", (Integer.parseInt(headInfoDicBean.url) - 1) + "") ;
            }

            storage.putString("headImageType", headInfoDicBean.type) ;
        }

        // Cards are saved with ids "0", "1", … in list order, so BankCardSaver.create(context,
        // "1") later reads back the second card; banks records how many exist.
        if (user.data.userBankList != null) {
            storage.putInt("banks", user.data.userBankList.size()) ;
            for (int i = 0; i < user.data.userBankList.size(); i++) {
                UserBankCardInforBean bankCardInformation = new UserBankCardInforBean() ;
                bankCardInformation.setBankCardNumber(user.data.userBankList.get(i).cardcode);
                bankCardInformation.setBankOfDeposit(user.data.userBankList.get(i).bank) ;// 总行
                bankCardInformation.setBankCode(user.data.userBankList.get(i).bankcode);
                bankCardInformation.setBranchBankname(user.data.userBankList.get(i).branchBankname);
                bankCardInformation.setCityName(user.data.userBankList.get(i).cityName);
                bankCardInformation.setProvinceName(user.data.userBankList.get(i).provinceName);
                bankCardInformation.setProvinceCode(user.data.userBankList.get(i).provinceCode);
                bankCardInformation.setCityCode(user.data.userBankList.get(i).cityCode);
                bankCardInformation.setCityId(user.data.userBankList.get(i).id);

                BankCardSaver.create(context , i + "").saveBankCard(bankCardInformation);
            }
        }

        // Runs only after every write above, so a listener can read the stored profile straight
        // away.
        if(callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void getRequestDataFailure(String code, String message) {
        // UserInfoErrorListener passes its user-facing text as the first argument, so code can
        // hold a message rather than a numeric code.
        LogUtil.info(LOG_TAG , "后台重新登陆err:" +code);
        if(callback != null) {
            callback.onFailure(code, message);
        }
    }

    /**
     * Uses a constant key, so anything reading phone, realName or idCardNo must decrypt through
     * CryptoUtil with the same key.
     */
    private String encrypt(String origin) {
        return CryptoUtil.encrypt(origin, "qwertyuio") ;
    }
}
