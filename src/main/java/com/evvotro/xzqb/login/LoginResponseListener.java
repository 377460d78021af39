/*
 * Handles the server reply to a password login from NextLoginActivity. The JSON envelope is parsed
 * with Gson into TotalBean, its data is decrypted by activity.decryptCode and then parsed into
 * UserBean. On code "0000" it marks the login successful, broadcasts it, and copies the profile,
 * head image and bank cards into the userInfo preferences. It then closes the screen with result 2
 * and decides whether a new gesture password is needed. Other codes toast the server's message,
 * and any exception hides the loading view and shows a network-error toast.
 */
package com.evvotro.xzqb.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.HeadInfoDicBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.bean.UserBean;
import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class LoginResponseListener implements Response.Listener {
    final NextLoginActivity activity;

    LoginResponseListener(NextLoginActivity nextLoginActivity) {
        this.activity = nextLoginActivity;
    }

    @Override
    public void onResponse(Object obj) {
        // The cast assumes the request was a JSON object request.
        parseResponse((JSONObject) obj);// 解析数据
    }

    public void parseResponse(JSONObject response) {
        try {
            Gson gson = new Gson();
            TotalBean bean = (TotalBean) gson.fromJson(response.toString(), TotalBean.class);
            String text = activity.decryptCode(bean.data);
            // Only the length of the decrypted text is logged; a null result from decryptCode
            // throws here and falls into the outer catch.
            LogUtil.debug("NextLoginActivity", "登录 -> " + text.length());
            UserBean loginBean = gson.fromJson(text, UserBean.class);
            // A null bean ends the flow after hiding the loading view, with no toast shown.
            if (loginBean == null) {
                activity.hideLoading();
                LogUtil.info("NextLoginActivity", "返回数据为空");
                return;
            } else if (loginBean.data.code.equals("0000")) {
                activity.hideLoading();
                // 保存手机号提交到本地
                MainActivity.loginSuccess = true;
                // When the login came through the gesture unlock path, the stored gesturepassword
                // flag is switched off before anything else is saved.
                if (activity.fromUnlock) {
                    SharedPreferences.Editor editor = activity.userPrefs.edit();
                    editor.putBoolean("gesturepassword",
                            false);
                    editor.commit();
                }
                Intent mIntent = new Intent();
                // Receivers registered for this action string are notified of the successful
                // login.
                mIntent.setAction("XXX.OOO.LOGINSUCCESS");
                activity.sendBroadcast(mIntent);
                activity.prefsEditor = activity.userPrefs.edit();
                // lastPhone receives the returned user id, not the phone number. It is compared
                // with lastLoginUserId below to decide about the gesture password.
                activity.lastPhone = loginBean.data.userId;
                activity.prefsEditor.putString("userId", loginBean.data.userId);
                activity.prefsEditor.putString("sessionId",
                        loginBean.data.sessionId);
                activity.prefsEditor.putString("username",
                        loginBean.data.username);
                activity.prefsEditor.putString("cash", loginBean.data.cash);
                activity.prefsEditor.putString("versionNum",
                        loginBean.data.versionNum);
                activity.putString2SP(activity.prefsEditor, "phone", loginBean.data.phone);
                activity.putString2SP(activity.prefsEditor, "realName",
                        loginBean.data.realName);
                activity.putString2SP(activity.prefsEditor, "idCardNo",
                        loginBean.data.idCardNo);
                activity.putString2SP(activity.prefsEditor, "encryptpwd", activity.encryptedPassword);
                activity.prefsEditor.putString("lastLoginUserid",
                        loginBean.data.userId);
                activity.prefsEditor.putString("registerTime",
                        loginBean.data.registerTime);
                activity.prefsEditor.putString("headInfoDic",
                        loginBean.data.headInfoDic);
                try {
                    // The raw headInfoDic string is saved above either way; this block only
                    // derives headImage and headImageType when it is non-empty.
                    if (loginBean.data.headInfoDic != null && !TextUtils.isEmpty(loginBean.data.headInfoDic)) {
                        LogUtil.debug("NextLoginActivity",
                                loginBean.data.headInfoDic + "");
                        Gson gson1 = new Gson();
                        HeadInfoDicBean headInfoDicBean = gson1.fromJson(
                                loginBean.data.headInfoDic, HeadInfoDicBean.class);
                        // A url of 0 stays 0 and any other number is stored one lower, so "8"
                        // gives "7" and "3" gives "2".
                        if (Integer.parseInt(headInfoDicBean.url) == 8) {
                            activity.prefsEditor.putString("headImage",
                                    7 + "");
                        } else if (Integer.parseInt(headInfoDicBean.url) == 0) {
                            activity.prefsEditor.putString("headImage",
                                    0 + "");
                        } else {
                            activity.prefsEditor.putString("headImage",
                                    Integer.parseInt(headInfoDicBean.url) - 1
                                            + "");
                        }
                        activity.prefsEditor.putString("headImageType", headInfoDicBean.type);
                        LogUtil.info("NextLoginActivity",
                                "头像类型：" + headInfoDicBean.type + "头像坐标:" + headInfoDicBean.url);

                    }
                } catch (Exception e) {
                    // A non-numeric url or unparsable JSON lands here and falls back to head image
                    // "0"; headImageType may then be left unwritten.
                    LogUtil.debug("NextLoginActivity", "头像异常");
                    e.printStackTrace();
                    activity.prefsEditor.putString("headImage", 0 + "");

                }
                activity.prefsEditor.putString("isNewbie",
                        loginBean.data.isNewbie);

                // With no bank list, no card keys are written or cleared.
                if (loginBean.data.userBankList != null) {
                    activity.prefsEditor
                            .putInt("banks", loginBean.data.userBankList.size());
                    LogUtil.info("NextLoginActivity",
                            "银行卡的个数为:"
                                    + loginBean.data.userBankList.size());
                    for (int i = 0; i < loginBean.data.userBankList.size(); i++) {
                        // Card number, bank and bank code use keys suffixed with the index, e.g.
                        // bankCardNumber0 and bankCardNumber1 for two cards.
                        activity.prefsEditor.putString("bankCardNumber"
                                        + i,
                                loginBean.data.userBankList.get(i).cardcode);
                        LogUtil.info("NextLoginActivity",
                                "bean.banks.get(i).BankCardNumber"
                                        + loginBean.data.userBankList.get(i).cardcode);
                        activity.prefsEditor.putString("bankOfDeposit" + i,
                                loginBean.data.userBankList.get(i).bank);
                        activity.prefsEditor.putString("bankCode" + i,
                                loginBean.data.userBankList.get(i).bankcode);
                        // These keys carry no index, so each pass overwrites them. After the loop
                        // they hold the last card's branch and region values.
                        activity.prefsEditor.putString("branchBankname",
                                loginBean.data.userBankList.get(i).branchBankname);

                        activity.prefsEditor.putString("cityName",
                                loginBean.data.userBankList.get(i).cityName);
                        activity.prefsEditor.putString("provinceName",
                                loginBean.data.userBankList.get(i).provinceName);
                        activity.prefsEditor.putString("provinceCode",
                                loginBean.data.userBankList.get(i).provinceCode);
                        activity.prefsEditor.putString("cityCode",
                                loginBean.data.userBankList.get(i).cityCode);
                        activity.prefsEditor.putString("cityId",
                                loginBean.data.userBankList.get(i).id);

                    }
                }

                // commit writes synchronously, so all values above are stored before setResult and
                // finish.
                activity.prefsEditor.commit();
                activity.setResult(2, activity.intent);
                activity.finish();

                // finish() does not stop this method, so the gesture decision below still runs. An
                // empty drawKey opens gesture creation and stores gesturepassword as false.
                if (TextUtils.isEmpty(activity.drawKey)) {

                    LogUtil.info("NextLoginActivity", "手势密码为空,重绘密码");
                    activity.openCreateGesture();
                    activity.prefsEditor = activity.userPrefs.edit();
                    activity.prefsEditor.putBoolean("gesturepassword",
                            false);
                    activity.prefsEditor.commit();
                } else {
                    // A user id different from lastLoginUserId also opens gesture creation. Only
                    // the same user keeps gesturepassword true.
                    if (!activity.lastPhone.equals(activity.lastLoginUserId)) {
                        activity.openCreateGesture();
                        activity.prefsEditor = activity.userPrefs.edit();
                        activity.prefsEditor.putBoolean("gesturepassword",
                                false);
                        activity.prefsEditor.commit();
                    } else {
                        // The editor committed earlier is reused here; this commit writes the
                        // flag.
                        activity.prefsEditor.putBoolean("gesturepassword",
                                true);
                        activity.prefsEditor.commit();
                    }
                }

            } else {
                // Server-side failure: the loading view is hidden and the message returned by the
                // server is shown.
                activity.hideLoading();
                Toast.makeText(activity, loginBean.data.message, Toast.LENGTH_LONG)
                        .show();

            }
        } catch (Exception e) {
            // Every exception from parsing, decryption or saving ends here with a generic
            // network-error toast.
            activity.hideLoading();
            Toast.makeText(activity, "网络发生异常", Toast.LENGTH_SHORT).show();
            LogUtil.debug("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }
}
