/*
 * Parses a balance-detail response in two stages: the outer JSON becomes a TotalBean, its data
 * field goes through the activity's decryptCode, and the result is parsed as a
 * BalancePaymentsBean. On code "0000" the bean is sent to the activity's handler as message 0, so
 * the list is updated there. A null bean, any other code or a JSON syntax error ends in
 * onLoadFailed. The loading view is hidden on each of these paths.
 */
package com.evvotro.xzqb.more;

import android.os.Message;
import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.BalancePaymentsBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

import org.json.JSONObject;

/**
 * 收支明细请求后数据响应监听
 */
class BalanceResponseListener implements Response.Listener<JSONObject> {
    private final BalanceOfPaymentsActivity activity;

    BalanceResponseListener(BalanceOfPaymentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        parseResponse(response);
    }

    public void parseResponse(JSONObject response) {
        try {
            LogUtil.debug("收支明细ulr", "收支明细ulr");

            Gson gson = new Gson();
            //1.获取 TotalBean
            TotalBean total = gson.fromJson(response.toString(), TotalBean.class);
            //2.解密 data
            String data = activity.decryptCode(total.data);
            LogUtil.debug("收支明细状态数据", "response -> " + data.toString());
            BalancePaymentsBean bean = gson.fromJson(data, BalancePaymentsBean.class);
            LogUtil.info(activity.tag + "收支明细实体", String.valueOf(bean));
            // This runs before the branch, so the success path also clears the loading view.
            activity.loadingView.setVisibility(View.GONE);
            if (bean == null) {
                activity.loadingView.setVisibility(View.GONE);
                LogUtil.info(activity.tag, "返回数据为空");
                // 回调 加载失败接口
                activity.onLoadFailed();
            } else {
                // Comparing from the literal keeps a null code from throwing; such a code falls to
                // the else branch.
                if ("0000".equals(bean.data.code)) {
                    // obtainMessage binds the message to this handler, so sendMessage queues it
                    // for the handler's thread.
                    Message message = activity.handler.obtainMessage();
                    message.obj = bean;// 携带解析后的数据
                    message.what = 0;// 这个属性是辅助信息,即消息标识; 如果还有其他更多的标识可以使用另外一个属性 arg1 , arg2
                    activity.handler.sendMessage(message);// 通知handler 可以刷新数据了
                } else {
                    ToastUtil.showToast(activity, bean.data.message);
                    // 回调 加载失败接口
                    activity.onLoadFailed();
                }
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            LogUtil.error("Exception", "Gson解析数据时发生异常");
            activity.loadingView.setVisibility(View.GONE);
            ToastUtil.showToast(activity, "网络异常！");
            // 回调 加载失败接口
            activity.onLoadFailed();
            e.printStackTrace();
            // 请求数据失败后，计数 -1
            if (activity.retryCount > 1) {
                activity.retryCount--;
            }
        }

    }
}
