/*
 * Opens the activity's protocol screen on click, with a fixed title for supported banks and a
 * fixed address for the bank-limits page.
 */
package com.evvotro.xzqb.myassets;

import android.view.View;

class BankProtocolClickListener implements View.OnClickListener {
    final BindBankCardActivityNew activity;
    BankProtocolClickListener(BindBankCardActivityNew bbcan) {
        activity=bbcan;
    }

    /**
     * 调转支持银行UI
     */
    @Override
    public void onClick(View v) {
        String bankprotocol = "支持银行";
        String bankprotocolurl = "http://www.wallet.example/pcstatic/v2.0/bank_limit.html";
        activity.loadProtocalUI(activity, bankprotocol, bankprotocolurl);
    }
}
