/*
 * Handles taps in a list whose rows are the demand items followed by the loan items. A tap on a
 * demand row opens BuyCurrentDetails. A tap on a loan row opens BuySuccessivelyLitreDetails with
 * the row's order id, invest id and status, but only when that status is 100, 101, 102 or 107.
 * Other statuses, and an empty status, are only logged.
 */
package com.evvotro.xzqb.myassets;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.evvotro.xzqb.bean.InvestentCurrentBean;
import com.evvotro.xzqb.product.BuyCurrentDetails;
import com.evvotro.xzqb.product.BuySuccessivelyLitreDetails;
import com.evvotro.xzqb.util.LogUtil;

class CurrentLoanItemClickListener implements AdapterView.OnItemClickListener {
    final MyInvestmentActivity activity;

    CurrentLoanItemClickListener(MyInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0 && position < activity.currentDemandData.size()) {
            activity.actionStart(activity.context, BuyCurrentDetails.class);
        } else {
            // Loan rows follow the demand rows, so the loan index is the position minus the demand
            // count. With 2 demand rows, position 5 reads currentLoanData index 3.
            InvestentCurrentBean.DataEntity.Data.CurrentLoansEntity itemData = activity.currentLoanData.get(position - activity.currentDemandData.size());
            if (!TextUtils.isEmpty(itemData.status)) {
                if (itemData.status.equals("100")
                    || itemData.status.equals("101")
                    || itemData.status.equals("102")
                    || itemData.status.equals("107")) {
                    // The status is passed on under the key state, next to the two ids.
                    Intent itemIntent = new Intent(activity.context, BuySuccessivelyLitreDetails.class);
                    itemIntent.putExtra("tradeOrderId", itemData.tradeOrderId);
                    itemIntent.putExtra("loanInvestId", itemData.loanInvestId);
                    itemIntent.putExtra("state", itemData.status);
                    activity.context.startActivity(itemIntent);
                } else {
                    LogUtil.log("MyInvestmentActivity", "说了不让点");
                }
            } else {
                LogUtil.log("MyInvestmentActivity", "status空");
            }
        }
    }
}
