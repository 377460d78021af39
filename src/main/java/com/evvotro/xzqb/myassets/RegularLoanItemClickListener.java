/*
 * Opens BuyRegularDetails for a tapped terminalData row whose status is 100, 101, 102 or 107. It
 * passes the title, status, order id, invest id and finance status. Other statuses, and an empty
 * status, are only logged.
 */
package com.evvotro.xzqb.myassets;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.evvotro.xzqb.product.BuyRegularDetails;
import com.evvotro.xzqb.util.LogUtil;

class RegularLoanItemClickListener implements AdapterView.OnItemClickListener {
    final MyInvestmentActivity activity;

    RegularLoanItemClickListener(MyInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 头部
        if (position != 0) {
            // Position 0 is the header row, so row n reads terminalData index n - 1; for example,
            // position 3 reads index 2.
            String itemStatus = activity.terminalData.get(position - 1).status;
            if (!TextUtils.isEmpty(itemStatus)) {
                if (itemStatus.equals("100")
                    || itemStatus.equals("101")
                    || itemStatus.equals("102")
                    || itemStatus.equals("107")) {
                    Intent intent = new Intent(activity.context, BuyRegularDetails.class);
                    // Status 100 uses the loan name as the screen title; the other three allowed
                    // statuses use a fixed title text.
                    String tvTitle = itemStatus.equals("100") ? activity.terminalData.get(position - 1).loanName : "交易详情";
                    intent.putExtra("tvTitle", tvTitle);
                    intent.putExtra("state", itemStatus);
                    // Both ids are sent as strings by appending an empty string, whatever their
                    // field type.
                    intent.putExtra("tradeOrderId", activity.terminalData.get(position - 1).tradeOrderId + "");
                    intent.putExtra("loanInvestId", activity.terminalData.get(position - 1).loanInvestId + "");
                    intent.putExtra("financeStatus",activity.terminalData.get(position - 1).financeStatus );
                    activity.startActivity(intent);
                } else {
                    LogUtil.info("MyInvestmentActivity", "不让点");
                }
            } else {
                LogUtil.info("MyInvestmentActivity", "status is null");
            }
        }
    }
}
