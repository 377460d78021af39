/*
 * Starts an early-redemption check for a successive-loan order. It builds a request from the
 * activity's user and session ids and the order's loan-invest id, then calls
 * apiClient.requestRedemDay. Loaded data goes to RedeemDayCallback and an expired session goes to
 * RedeemLoginCallback; both hold this listener to reach the activity and the order.
 */
package com.evvotro.xzqb.product;

import android.view.View;

import com.evvotro.xzqb.bean.BuySuccessivelyDetailsBean;
import com.evvotro.xzqb.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

class EarlyRedeemClickListener implements View.OnClickListener {
    final SuccessivelyDetailBinder binder;
    final BuySuccessivelyDetailsBean.Data.DataEntity.CurrentLoansEntity data;

    EarlyRedeemClickListener(SuccessivelyDetailBinder binder, BuySuccessivelyDetailsBean.Data.DataEntity.CurrentLoansEntity data) {
        this.binder = binder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", binder.activity.userId);
        params.put("sessionId", binder.activity.sessionId);
        LogUtil.log("OrderId", "------" + data.getTradeOrderId() + "-----" + data.getLoanInvestId());
        // The orderId parameter is filled with the loan-invest id, not with the trade order id
        // that is also logged above.
        params.put("orderId", data.getLoanInvestId());
        binder.activity.apiClient.requestRedemDay(binder.activity, params,
                binder.activity.requestHelper,
                new RedeemDayCallback(this),
                new RedeemLoginCallback(this));
    }
}
