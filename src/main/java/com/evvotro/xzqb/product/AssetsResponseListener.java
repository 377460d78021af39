/*
 * Parses the my-assets response and passes the outcome to the activity's message handler. The
 * activity decrypts the data field of the response envelope, and the result is parsed into an
 * assets bean. Its result code picks the handler message: 10 carries the whole bean, while 9 and
 * 11 carry the server's message text. Any parse failure is caught, and then only loading is
 * hidden.
 */
package com.evvotro.xzqb.product;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.MyassetsBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

/**
 * 我的资产-Response监听
 */
class AssetsResponseListener implements Response.Listener<JSONObject> {
    private final BuyActivityHuoQiBao activity;

    AssetsResponseListener(BuyActivityHuoQiBao activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        parseAssetsResponse(response);
    }

    /**
     * 处理数据解析
     */
    public void parseAssetsResponse(JSONObject response) {
        LogUtil.debug("BuyActivityHuoQiBao", "我的资产");
        LogUtil.verbose("SYSTEMOUT", "response -> " + response.toString());

        try {
            Gson gson_total = new Gson();
            TotalBean jb_Total = gson_total.fromJson(response.toString(), TotalBean.class);
            // The payload arrives encrypted inside the envelope, so decryptCode must run before
            // the second parse, which expects plain JSON.
            String orginData = activity.decryptCode(jb_Total.data);
            LogUtil.verbose("SYSTEMOUT", "response -> " + orginData);
            Gson gson = new Gson();
            MyassetsBean myassetsBean = gson.fromJson(orginData, MyassetsBean.class);

            if (myassetsBean == null) {
                LogUtil.debug("BuyActivityHuoQiBao", "返回数据为空");
                activity.hideLoading();
                return;
            }
            Message msg;
            // Loading is hidden once here for all three outcomes, before any message is built.
            activity.hideLoading();
            // A null data object or code throws here and lands in the catch below, which still
            // hides loading.
            switch (myassetsBean.data.code) {
                case "0000":
                    msg = Message.obtain();
                    msg.obj = myassetsBean;
                    LogUtil.debug("BuyActivityHuoQiBao", "总资产:" + myassetsBean.data.totalAssets);
                    LogUtil.debug("BuyActivityHuoQiBao", "可用余额:" + myassetsBean.data.availableBalance);
                    msg.what = 10;
                    break;
                // Code -0001 goes to handler case 9, which clears the stored login and opens the
                // login screen.
                case "-0001":
                    msg = Message.obtain();
                    msg.obj = myassetsBean.data.message;
                    msg.what = 9;
                    break;
                default:
                    msg = Message.obtain();
                    msg.obj = myassetsBean.data.message;// 提示原因
                    msg.what = 11;// 表示错误原因
                    break;
            }
            activity.messageHandler.sendMessage(msg);
        } catch (Exception e) {
            LogUtil.info("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
            activity.hideLoading();
        }
    }
}
