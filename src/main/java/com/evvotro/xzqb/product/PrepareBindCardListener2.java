/*
 * Handles the pre-bind card reply by parsing the outer JSON as TotalBean, decrypting its data
 * through the activity and parsing the result as PrepareBindBankCard. Every branch, including the
 * empty-result one, hides the loading indicator before acting, and ret_code picks the Message sent
 * to the activity's handler. A parse failure also hides it and shows a long toast.
 */
package com.evvotro.xzqb.product;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.PrepareBindBankCard;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

/**
 * 预绑卡接口返回结果
 */
class PrepareBindCardListener2 implements Response.Listener<JSONObject> {
    final BuyActivityNew activity;

    PrepareBindCardListener2(BuyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handlePrepareBindResponse(response);
    }

    public void handlePrepareBindResponse(JSONObject response) {
        try {
            Gson gson = new Gson();
            TotalBean totalBean = gson.fromJson(response.toString(), TotalBean.class);
            String decodeCode = activity.decryptCode(totalBean.data);
            // decodeCode is already a String, so toString returns the same text; a null result
            // from decryptCode throws here and reaches the catch.
            LogUtil.debug("预绑卡接口返回值:", "response -> " + decodeCode.toString());
            Gson gson1 = new Gson();
            PrepareBindBankCard bean = gson1.fromJson(decodeCode.toString(), PrepareBindBankCard.class);
            if (bean == null) {
                activity.hideLoading();
                LogUtil.info("BuyActivityNew", "返回数据为空");
                return;
            }
            Message msg;
            // This reply uses ret_code, not code: "0000" sends what 21 with no obj, "-0001" sends
            // what 9 and any other code what 22, both with ret_msg.
            if (bean.data.ret_code.equals("0000")) {
                activity.hideLoading();
                msg = Message.obtain();
                msg.what = 21;
            } else if (bean.data.ret_code.equals("-0001")) {
                activity.hideLoading();
                msg = Message.obtain();
                msg.obj = bean.data.ret_msg;
                msg.what = 9;
            } else {
                activity.hideLoading();
                msg = Message.obtain();
                msg.obj = bean.data.ret_msg;
                msg.what = 22;
            }
            activity.handler.sendMessage(msg);
        } catch (Exception ex) {
            activity.hideLoading();
            Toast.makeText(activity, "服务器数据异常", Toast.LENGTH_LONG).show();
            LogUtil.error("Exception", "Gson解析数据时发生异常");
            ex.printStackTrace();
        }
    }
}
