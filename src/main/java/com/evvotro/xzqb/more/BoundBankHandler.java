/*
 * Updates the bound-bank-card screen from messages posted to it. Message 1 carries the card
 * details to show, message 1001 carries an error text shown as a toast, and any other code is
 * ignored.
 */
package com.evvotro.xzqb.more;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvotro.xzqb.bean.BankCardInfoBean;

/**
 * 已绑定的银行卡处理响应数据的Handler
 */
class BoundBankHandler extends Handler {
    private final BoundBankManger bankManager;

    BoundBankHandler(BoundBankManger bankManager) {
        this.bankManager = bankManager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // The detail object is stored on the activity before the null check, so a null
                // payload also replaces the previous value with null.
                bankManager.bankCardInfo = (BankCardInfoBean.Data) msg.obj;
                if (bankManager.bankCardInfo != null) {
                    bankManager.bankNameText.setText(bankManager.bankCardInfo.bank_name);  // 银行卡名字
                    // Shows the last four characters of cardNo; for example, "123456789" gives
                    // "6789". cardNo must hold at least four characters, or substring throws.
                    bankManager.cardNoText.setText(bankManager.cardNo.substring(bankManager.cardNo.length() - 4));   // 银行卡尾号
                    bankManager.singleAmtText.setText(bankManager.bankCardInfo.single_amt);  // 单次存入最高金额
                    bankManager.dayAmtText.setText(bankManager.bankCardInfo.day_amt); // 每日存入最高金额
                    bankManager.monthAmtText.setText(bankManager.bankCardInfo.month_amt); // 每月存入最高金额
                    com.bumptech.glide.Glide.with(bankManager).load(bankManager.bankCardInfo.iconUrl).into(bankManager.iconView);
                }
                break;
            case 1001:
                String errorMsg = (String) msg.obj;
                Toast.makeText(bankManager.getApplication(), errorMsg, Toast.LENGTH_SHORT)
                        .show();
                break;
            default:
                break;
        }
    }
}
