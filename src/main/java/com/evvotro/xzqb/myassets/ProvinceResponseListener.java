/*
 * Parses the province-list response for the area screen. The outer JSON maps to TotalBean, the
 * activity decrypts its data field, and the plain text maps to ProvinceData. Code 0000 sends the
 * province list to the activity's handler as what 5; any other code sends the server message as
 * what 4. Loading is hidden on every path.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.ProvinceData;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class ProvinceResponseListener implements Response.Listener<JSONObject> {
    final BankCardBelongsToArea activity;
    ProvinceResponseListener(BankCardBelongsToArea activity) { this.activity=activity;}

    @Override
    public void onResponse(JSONObject response) {
        handleProvinceResponse(response);
    }

    /**
     * 解析服务器返回的数据
     */
    public void handleProvinceResponse(JSONObject response) {
        LogUtil.debug("SYSTEMOUT", "response -> " + response.toString());
        try {
            TotalBean bean =new Gson().fromJson(response.toString(),TotalBean.class);
                String data=activity.decryptCode(bean.data);
            LogUtil.debug("SYSTEMOUT", "response -> " + data.toString());
            ProvinceData res =new Gson().fromJson(data.toString(),ProvinceData.class);
            // Gson returns null for empty input, so an empty decrypted payload ends here quietly,
            // with no toast and no message.
            if(res == null){
                activity.hideLoading();
                LogUtil.info("BankCardBelongsToArea", "返回数据为空");
                return;
            }
            Message msg = null;
            if(res.data.code.equals("0000")){
                activity.hideLoading();
                 msg = Message.obtain();
                msg.obj = res.data.data;
                msg.what = 5;
            } else {
                activity.hideLoading();
                String error = res.data.message;
                msg = Message.obtain();
                msg.obj = error;
                msg.what = 4;
            }
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            activity.hideLoading();
            Toast.makeText(activity, "网络异常",Toast.LENGTH_SHORT).show();
            LogUtil.log("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }
}
