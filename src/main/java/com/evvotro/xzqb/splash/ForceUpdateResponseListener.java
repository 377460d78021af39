package com.evvotro.xzqb.splash;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.ForceUpdateBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class ForceUpdateResponseListener implements Response.Listener {
    final SplashActivity activity;

    ForceUpdateResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        parseForceUpdate((JSONObject) response);
    }

    /**
     * Decrypts the data field and stores isForcedUpdate under userInfo only when the code is
     * "0000".
     */
    public void parseForceUpdate(JSONObject jsonObject) {
        try {
            TotalBean bean = new Gson().fromJson(jsonObject.toString(), TotalBean.class);
            String data = this.activity.decryptCode(bean.data);
            LogUtil.verbose(SplashActivity.TAG, "\u5f3a\u5236\u66f4\u65b0" + data);
            ForceUpdateBean retBean = new Gson().fromJson(data, ForceUpdateBean.class);

            if (retBean != null && "0000".equals(retBean.data.code)) {
                this.activity.sharedPreferences = this.activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

                SharedPreferences.Editor edit = this.activity.sharedPreferences.edit();
                edit.putString("isForcedUpdate", retBean.data.isForcedUpdate);
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
