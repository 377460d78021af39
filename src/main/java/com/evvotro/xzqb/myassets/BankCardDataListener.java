/*
 * Handles the bank-card data reply for ReChargeActivity. The JSON envelope is parsed as TotalBean,
 * its data string is decrypted by the activity, and the plaintext is parsed as BankCardInfoBean. A
 * "0000" code posts message 100, carrying the inner data object, to the activity's handler. Any
 * other code shows ret_msg as a toast. The loadingHelper is dismissed on the empty, success,
 * failure and exception paths.
 */
package com.evvotro.xzqb.myassets;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.BankCardInfoBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

import org.json.JSONObject;

class BankCardDataListener implements Response.Listener<JSONObject> {
    final ReChargeActivity activity;

    BankCardDataListener(ReChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject response) {
        try {
            Gson gson = new Gson();
            TotalBean bean = gson.fromJson(response.toString(), TotalBean.class);
            String result = activity.decryptCode(bean.data);
            LogUtil.i("SYSTEMOUT", "银行卡bean" + result.toString());
            BankCardInfoBean bankCardInfoBean = new Gson().fromJson(result, BankCardInfoBean.class);

            // Gson gives null for empty plaintext; this path only dismisses loading and shows no
            // toast.
            if (null == bankCardInfoBean) {

                LogUtil.i(activity.logTag, "返回数据为空");
                activity.loadingHelper.dismiss();

            } else {

                String code = bankCardInfoBean.data.code;
                //  请求成功时的操作
                Message msg = null;
                // msg stays null for any other code, so the send below is skipped and the handler
                // gets nothing.
                if (code.equals("0000")) {
                    msg = activity.handler.obtainMessage();
                    msg.what = 100;
                    // The inner data object is passed here, not the whole bean.
                    msg.obj = bankCardInfoBean.data;
                } else {
                    ToastUtil.showToast(activity, "" + bankCardInfoBean.data.ret_msg);
                }
                if (msg != null) {
                    activity.handler.sendMessage(msg);
                }
                activity.loadingHelper.dismiss();
            }

        } catch (Exception e) {
            activity.loadingHelper.dismiss();
            LogUtil.i(activity.logTag, "removeView");
            ToastUtil.showToast(activity, "未请求到数据,请稍后再试");

            LogUtil.e("Exception", "Gson解析数据时发生异常");

            e.printStackTrace();
        }

    }
}
