/*
 * Handles an ad response. It unwraps the server envelope, decrypts its payload through the
 * activity and parses the result as an ad. It then copies the first ad's image URL, link and
 * content into SplashActivity fields, which SplashHandler and SplashAdClickListener read later.
 */
package com.evvotro.xzqb.splash;

import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.AdBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class AdResponseListener implements Response.Listener {
    final SplashActivity activity;

    AdResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers a JSONObject. Any other type throws
        // ClassCastException here, outside the try block in parseAd.
        parseAd((JSONObject) response);
    }

    public void parseAd(JSONObject jsonObject) {
        LogUtil.verbose(SplashActivity.TAG, "response -> " + jsonObject.toString());
        try {
            // Both parses and the decrypt call share one try block. Malformed JSON or a failed
            // decrypt is only logged, and the activity fields keep their earlier values.
            TotalBean bean = new Gson().fromJson(jsonObject.toString(), TotalBean.class);
            String data = this.activity.decryptCode(bean.data);
            LogUtil.info(SplashActivity.TAG, "\u5e7f\u544a\u63a5\u53e3:" + data);
            AdBean adBean = new Gson().fromJson(data, AdBean.class);

            if (adBean != null) {
                // A missing level, an empty list or a blank first image URL all clear emptyString.
                // SplashHandler reads that as "no ad" and takes the 1000 ms path.
                if ((adBean.data == null
                        || adBean.data.data == null
                        || adBean.data.data.size() <= 0
                        || adBean.data.data.get(0) == null
                        || TextUtils.isEmpty(adBean.data.data.get(0).imageURL))) {
                    LogUtil.info(SplashActivity.TAG, "\u56fe\u7247\u5730\u5740\u4e3a\u7a7a1");
                    this.activity.emptyString = "";
                    return;
                }
                LogUtil.info(SplashActivity.TAG, "\u56fe\u7247\u5730\u5740\u5b58\u5728");
                // Only element 0 is used, and any later ads are ignored.
                this.activity.emptyString = adBean.data.data.get(0).imageURL;
                this.activity.unusedStringA = adBean.data.data.get(0).adURL;
                this.activity.unusedStringB = adBean.data.data.get(0).content;
            }
        } catch (Exception e) {
            LogUtil.info("Exception", "Gson\u89e3\u6790\u6570\u636e\u65f6\u53d1\u751f\u5f02\u5e38");
            e.printStackTrace();
        }
    }
}
