/*
 * Parses the cancel-order response. The TotalBean's data is decrypted by the activity and read as
 * a CancellationOfOrderBean. Code "0000" passes the whole bean to the data callback; any other
 * code toasts getMessage(). There is no session-expired branch, so a "-0001" code is shown as an
 * ordinary toast.
 */
package com.evvotro.xzqb.util;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.bean.CancellationOfOrderBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.product.DataCallback;

import org.json.JSONObject;

class CancelOrderListener implements Response.Listener {
    final BaseActivity activity;
    final DataCallback callback;
    final LoadingHelper loading;
    final InvestDetailsApi owner;

    CancelOrderListener(InvestDetailsApi investdetailsapi, BaseActivity baseactivity, LoadingHelper loadinghelper, DataCallback datacallback) {
        owner = investdetailsapi;
        activity = baseactivity;
        loading = loadinghelper;
        callback = datacallback;
    }

    @Override
    public void onResponse(Object obj) {
        // The cast is outside handleResponse's try block, so a non-JSONObject response is not
        // handled there.
        handleResponse((JSONObject) obj);
    }

    public void handleResponse(JSONObject jsonobject) {
        try {
            TotalBean totalben = new Gson().fromJson(jsonobject.toString(), TotalBean.class);
            String s = activity.decryptCode(totalben.data);
            LogUtil.log("Logger", "data" + s.toString());
            CancellationOfOrderBean bean = new Gson().fromJson(s.toString(), CancellationOfOrderBean.class);
            // When Gson yields null for empty or null JSON, only the indicator is dismissed.
            if (bean == null) {
                loading.dismiss();
            } else {
                LogUtil.log("Logger", "ben\u7C7B" + bean.toString());
                if (bean.getData().getCode().equals("0000")) {
                    // The full bean is delivered rather than a list element, so an empty result
                    // cannot throw at this step.
                    callback.onDataLoaded(bean);
                } else {
                    LogUtil.log("Logger", "\u8BF7\u6C42\u5931\u8D25" + bean.toString());
                    // getMessage() is used here, not getMsg() as in the buy-details listeners; a
                    // null message throws and ends in the catch.
                    ToastUtil.showToast(activity, bean.getData().getMessage().toString());
                }
                loading.dismiss();
            }
        } catch (Exception exception) {
            // Any exception in parsing, decryption or the callback ends here with a toast.
            loading.dismiss();
            ToastUtil.showToast(activity, "\u5F53\u524D\u7F51\u7EDC\u4E0D\u7A33\u5B9A\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5");
            exception.printStackTrace();
        }
    }
}
