/*
 * Parses the city-list response for the area screen. The outer JSON maps to TotalBean, the
 * activity decrypts its data field, and the plain text maps to CityData. Code 0000 forwards the
 * city list, -0001 forwards the server message, and any other code forwards the error text, each
 * as a Message to the activity's handler. Parse or field-access failures show a toast instead.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.CityData;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class CityResponseListener implements Response.Listener<JSONObject> {
    final BankCardBelongsToArea activity;
    CityResponseListener(BankCardBelongsToArea activity){this.activity=activity;}

    @Override
    public void onResponse(JSONObject response) {
        handleCityResponse(response);
    }

    /**
     * 处理服务器返回的结果
     */
    public void handleCityResponse(JSONObject response) {
        LogUtil.debug("SYSTEMOUT", "response -> " + response.toString());
        try {
            TotalBean bean =new Gson().fromJson(response.toString(),TotalBean.class);
            String data=activity.decryptCode(bean.data);
            LogUtil.debug("SYSTEMOUT", "response -> " + data.toString());
            CityData res =new Gson().fromJson(data.toString(),CityData.class);

            // Gson returns null for empty input, so an empty decrypted payload ends here with a
            // toast and no message.
            if(res == null){
                activity.hideLoading();
                Toast.makeText(activity, "市级数据为空",Toast.LENGTH_SHORT).show();
                LogUtil.info("BankCardBelongsToArea", "返回数据为空");
                return;
            }
            Message msg = null;
            if(res.data.code.equals("0000")){
                activity.hideLoading();
                msg = Message.obtain();
                msg.obj = res.data.data;
                msg.what = 6;
            }else if (res.data.code.equals("-0001")) {
                msg=Message.obtain();
                msg.obj = res.data.message;
                msg.what = 12;
            }
            else{
                activity.hideLoading();
                String error = res.data.message;
                msg = Message.obtain();
                msg.obj = error;
                msg.what = 7;
            }
            // The what values 6, 12 and 7 must match the cases that the activity's handler
            // switches on.
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            LogUtil.log("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
            activity.hideLoading();
            Toast.makeText(activity, "数据解析异常",Toast.LENGTH_SHORT).show();
        }
    }
}
