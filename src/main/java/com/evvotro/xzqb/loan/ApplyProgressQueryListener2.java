/*
 * Handles the server reply to the apply-progress query by decoding it in two passes: the outer
 * JSON becomes a TotalBean, its data string is decrypted through the screen's decryptCode, and the
 * plain text is parsed again as a ProvinceCityBean. The result goes back to the screen as a
 * Message on its handler, with what 2 carrying the bean on success and what 3 carrying text to
 * show otherwise. Every branch hides the loading indicator before posting.
 */
package com.evvotro.xzqb.loan;

import android.os.Message;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.ProvinceCityBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

// 添加成功监听器（包括后台逻辑验证错误）
class ApplyProgressQueryListener2 implements Response.Listener<JSONObject> {

    final FastLoanApplyProgressDetails details;

    ApplyProgressQueryListener2(FastLoanApplyProgressDetails fastLoanApplyProgressDetails) {
        this.details = fastLoanApplyProgressDetails;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        handleQueryResponse(jsonObject);
    }

    // 处理JSON格式的响应值
    public void handleQueryResponse(JSONObject jsonObject) {
        try {
            Gson gson = new Gson(); // 实例化Gson
            // Any parse or decrypt failure, or a null data object inside the bean, throws into the
            // catch below, which turns it into a what-3 message with a fixed text.
            TotalBean totalBean = gson.fromJson(jsonObject.toString(), TotalBean.class);
            String data = details.decryptCode(totalBean.data);
            LogUtil.debug("SYSTEMOUT", "查询核准确认书 response -> " + data.toString());
            // 实例化返回值对象bean
            ProvinceCityBean cityBean = gson.fromJson(data.toString(), ProvinceCityBean.class);
            // Gson returns null for an empty decrypted string; that case only hides the loader and
            // logs, and posts no message.
            if (cityBean == null) {
                details.hideLoading();
                LogUtil.info("FastLoanApplyProgressDetails", "返回数据为空");
            } else {
                // 验证返回的code是否为0000
                if ((cityBean.data.code).equals("0000")) {
                    details.hideLoading();
                    //回调成功
                    Message msg = Message.obtain();
                    msg.obj = cityBean;
                    msg.what = 2;
                    details.handler.sendMessage(msg);
                } else {
                    details.hideLoading();
                    // 显示从后台返回的提示信息
                    String message = cityBean.data.message;
                    Message msg = Message.obtain();
                    msg.obj = message;
                    msg.what = 3;
                    details.handler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            LogUtil.error("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
            details.hideLoading();
            Message msg = Message.obtain();
            msg.obj = "数据解析异常";
            msg.what = 3;
            details.handler.sendMessage(msg);
        }
    }
}
