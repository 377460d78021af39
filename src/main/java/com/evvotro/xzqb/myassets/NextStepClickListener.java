/*
 * Checks the bind-card form on click and then leaves the screen. The checks run in order and stop
 * at the first failure with a toast: the card number must be present and at least
 * CARD_NUMBER_MIN_LENGTH long, a bank must be chosen, and the phone must be present and exactly 11
 * characters. A valid form is either returned to the purchase caller or passed on to recharge, the
 * same two paths BindCardHandler takes for message 6.
 */
package com.evvotro.xzqb.myassets;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evvotro.xzqb.util.LogUtil;

class NextStepClickListener implements View.OnClickListener {
    final BindBankCardActivityNew activity;
    NextStepClickListener(BindBankCardActivityNew bbcan) {
        activity=bbcan;
    }

    /**
     * 下一步
     */
    @Override
    public void onClick(View v) {
        //判断输入是否完整
        if (TextUtils.isEmpty(activity.bankCardInput.getText().toString())) {
            Toast.makeText(activity.getApplication(), "请输入您的银行卡号",Toast.LENGTH_LONG).show();
        } else if (activity.bankCardInput.getText().toString().length() < BindBankCardActivityNew.CARD_NUMBER_MIN_LENGTH) {
            Toast.makeText(activity.getApplication(), "请输入正确的银行卡号",Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(activity.bankNameInput.getText().toString())) {
            Toast.makeText(activity.getApplication(), "请选择开户行",Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(activity.phoneInput.getText().toString())) {
            Toast.makeText(activity.getApplication(), "请输入您的银行预留手机号",Toast.LENGTH_LONG).show();
        } else if(activity.phoneInput.getText().toString().length() != 11) {
            Toast.makeText(activity.getApplication(), "请输入11位手机号码",Toast.LENGTH_LONG).show();
        }  else if(activity.fromBuy) {
            LogUtil.log("BindBankCardActivityNew", "如果来自购买  则跳购买界面");
            // Reuses the launching intent, so the caller receives these extras with result code 99
            // once finish runs.
            Intent intent = activity.getIntent();
            intent.putExtra("preBankCardNumber", activity.bankCardInput.getText().toString());
            intent.putExtra("preBankName", activity.bankNameInput.getText().toString());
            intent.putExtra("phone", activity.phoneInput.getText().toString());
            intent.putExtra("bankname",activity.bankNameInput.getText().toString());
            activity.setResult(99,intent);
            activity.finish();
        }  else {
            LogUtil.log("BindBankCardActivityNew", "如果不是来着购买界面  就跳充值");
            // The recharge screen is started on top, and this activity is not finished.
            Intent intent = new Intent(activity, ReChargeActivity.class);
            intent.putExtra("fromPreBindCard", true);
            intent.putExtra("preBankCardNumber", activity.bankCardInput.getText().toString());
            intent.putExtra("preBankName", activity.bankNameInput.getText().toString());
            intent.putExtra("phone", activity.phoneInput.getText().toString());
            activity.startActivity(intent);
        }
    }
}
