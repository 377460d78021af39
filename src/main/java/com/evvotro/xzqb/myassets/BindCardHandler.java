/*
 * Acts on messages for the bank-card binding screen according to msg.what. It stores the returned
 * SMS code and starts a countdown, shows error text as a toast, fills in the bank name, or moves
 * on after binding. Cases 0, 1, 7, 8 and 9 cast msg.obj to String, so senders must put a String
 * there. Case 6 reads no obj. Depending on activity.fromBuy, it either returns the entered card
 * data to the caller or opens the recharge screen.
 */
package com.evvotro.xzqb.myassets;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvotro.xzqb.util.LogUtil;

class BindCardHandler extends Handler {
    final BindBankCardActivityNew activity;
    BindCardHandler(BindBankCardActivityNew bindBankCardActivityNew){
        super();
        activity=bindBankCardActivityNew;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0://获取验证码成功
              //开始倒计时
                activity.smsCode = (String) msg.obj;
                activity.new SmsCountDownTimer(60000, 1000, activity.verifyButton).start();
                LogUtil.info("验证码","验证码已获取");
                break;
            case 1://获取验证码失败
             String failedMessage = (String) msg.obj;
                Toast.makeText(activity.getApplicationContext(), failedMessage, Toast.LENGTH_LONG).show();
                break;
            case 6:
                // From the purchase flow, the launching intent is reused to return the card
                // number, bank name and phone with result code 99. The bankname extra repeats the
                // value of preBankName.
                if (activity.fromBuy) {
                    //如果从购买界面
                    LogUtil.log("BindBankCardActivityNew", "如果来自购买  则跳购买界面");
                    Intent intent = activity.getIntent();
                    intent.putExtra("preBankCardNumber", activity.bankCardInput.getText().toString());
                    intent.putExtra("preBankName", activity.bankNameInput.getText().toString());
                    intent.putExtra("phone", activity.phoneInput.getText().toString());
                    intent.putExtra("bankname", activity.bankNameInput.getText().toString());
                    activity.setResult(99, intent);
                    activity.finish();
                } else {
                    LogUtil.log("BindBankCardActivityNew", "如果不是来着购买界面  就跳充值");
                    // Otherwise this screen stays open and recharge is started on top of it, with
                    // fromPreBindCard set to true.
                    Intent intent = new Intent(activity,ReChargeActivity.class);
                    intent.putExtra("fromPreBindCard", true);
                    intent.putExtra("preBankCardNumber", activity.bankCardInput.getText().toString());
                    intent.putExtra("preBankName", activity.bankNameInput.getText().toString());
                    intent.putExtra("phone", activity.phoneInput.getText().toString());
                    intent.putExtra("bankname", activity.bankNameInput.getText().toString());
                    activity.startActivity(intent);
                }
                break;
            case 7:
          String errorMessage = (String) msg.obj;//错误提示
                Toast.makeText(activity.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                break;
            case 8:
                String bankName = (String) msg.obj;
                activity.bankNameInput.setText(bankName);
                break;
            case 9:
                String errorInfo = (String) msg.obj;
                Toast.makeText(activity.getApplicationContext(), errorInfo, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
