/*
 * Applies messages posted by DepositOneBankListener to DepositActivityOne on the handler's looper.
 * what 1 stores the card data and loads its icon with Glide, and what 1001 shows the server's text
 * as a short toast.
 */
package com.evvotro.xzqb.myassets;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evvotro.xzqb.bean.BankCardInfoBean;

class DepositOneHandler extends Handler {
    private final DepositActivityOne activity;

    DepositOneHandler(DepositActivityOne activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other what value is ignored.
        switch (msg.what) {
            case 1:
                // cardInfo is kept on the activity even when the posted data is null, and the icon
                // load is then skipped.
                activity.cardInfo = (BankCardInfoBean.Data) msg.obj;
                if (activity.cardInfo != null) {
                    Glide.with(activity).load(activity.cardInfo.iconUrl).into(activity.boundBackIcon);
                }
                break;
            case 1001:
                String msgContent = (String) msg.obj;
                Toast.makeText(activity.getApplication(), msgContent, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
