/*
 * Parses a response whose decrypted payload holds a result code and a state string. When the code
 * is "0000", it saves the state under "bottomSlogan" in the private "userInfo" preferences. That
 * preferences object is also assigned to the activity field.
 */
package com.evvotro.xzqb.splash;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.BottomSloganBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class BottomSloganResponseListener implements Response.Listener {
    final SplashActivity activity;

    BottomSloganResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        parseBottomSlogan((JSONObject) response);
    }

    public void parseBottomSlogan(JSONObject jsonObject) {
        try {
            TotalBean bean = new Gson().fromJson(jsonObject.toString(), TotalBean.class);
            String data = this.activity.decryptCode(bean.data);
            LogUtil.verbose(SplashActivity.TAG, "\u5e95\u7aef\u7684\u5e7f\u544a\u8bed" + data);
            BottomSloganBean retBean = new Gson().fromJson(data, BottomSloganBean.class);

            // If the parsed bean has no data object, this field access throws and the catch below
            // only logs it, so nothing is saved.
            if (retBean != null && "0000".equals(retBean.data.code)) {
                this.activity.sharedPreferences = this.activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

                SharedPreferences.Editor edit = this.activity.sharedPreferences.edit();
                edit.putString("bottomSlogan", retBean.data.state);
                // commit writes synchronously, so the value is stored before the method returns.
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
