/*
 * Parses a response whose decrypted payload becomes a LightRedBag. The bean is stored on the
 * activity. Whenever it is non-null, its data.num is saved under "redBagNum" in the private
 * "userInfo" preferences. Parse or decrypt failures are only logged.
 */
package com.evvotro.xzqb.splash;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.LightRedBag;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class LightRedBagResponseListener implements Response.Listener {
    final SplashActivity activity;

    LightRedBagResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        parseLightRedBag((JSONObject) response);
    }

    public void parseLightRedBag(JSONObject jsonObject) {
        try {
            TotalBean bean = new Gson().fromJson(jsonObject.toString(), TotalBean.class);
            String data = this.activity.decryptCode(bean.data);
            LogUtil.verbose(SplashActivity.TAG, "\u70b9\u4eae\u7ea2\u5305" + data);
            // Each response replaces the activity's lightRedBag field, even when parsing yields
            // null.
            this.activity.lightRedBag = new Gson().fromJson(data, LightRedBag.class);

            // No result code is checked here. Any non-null bean is saved, and a missing data
            // object throws into the catch below.
            if (this.activity.lightRedBag != null) {
                this.activity.sharedPreferences = this.activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = this.activity.sharedPreferences.edit();
                edit.putString("redBagNum", this.activity.lightRedBag.data.num);
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
