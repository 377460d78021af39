/*
 * Handles the result of the redemption-day request started by EarlyRedeemClickListener. A status
 * of "1" opens EarlyRedemption with the remaining days, due interest, redeemable amount and both
 * order ids, then finishes the detail screen. Any other status shows a closed-period dialog that
 * contains the server's time.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;

import com.evvotro.xzqb.bean.RedemDayBean;
import com.evvotro.xzqb.myassets.EarlyRedemption;
import com.evvotro.xzqb.util.MoneyFormatter;

class RedeemDayCallback implements DataCallback {
    final EarlyRedeemClickListener parent;

    RedeemDayCallback(EarlyRedeemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDataLoaded(Object response) {
        RedemDayBean data = (RedemDayBean) response;
        // data.data.status must be non-null because equals is called on it. Only the exact string
        // "1" takes the redemption path.
        if (data.data.status.equals("1")) {

            Intent intent = new Intent(parent.binder.activity, EarlyRedemption.class);
            intent.putExtra("waitDate", "" + parent.data.getLeftDays());
            intent.putExtra("dueInterest", "" + MoneyFormatter.format(String.valueOf(parent.data.getDueInterest())));
            intent.putExtra("redemptionMoney", "" + MoneyFormatter.format(String.valueOf(parent.data.getInvestAmount() + parent.data.getCurrentInterest())));
            intent.putExtra("orderId", "" + parent.data.getLoanInvestId());
            intent.putExtra("tradeOrderId", "" + parent.data.getTradeOrderId());
            parent.binder.activity.startActivity(intent);
            parent.binder.activity.finish();
        } else {
            // Every hyphen in the server time becomes a dot before the time is placed in the
            // message.
            String s = "您的投资正处于封闭期内，到" + data.data.time.replace("-", ".") + "方可赎回。";
            parent.binder.activity.showDialog(parent.binder.activity, false, "亲爱的用户：", "       " + s, "好的，我知道了");
        }
    }
}
