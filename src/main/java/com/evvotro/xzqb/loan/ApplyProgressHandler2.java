/*
 * Shows server text on the apply-progress screen: message code 3 carries a String in obj and is
 * shown as a short toast, matching the what-3 messages the query listener builds, and every other
 * code is ignored here.
 */
package com.evvotro.xzqb.loan;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ApplyProgressHandler2 extends Handler {

    final FastLoanApplyProgressDetails details;

    ApplyProgressHandler2(FastLoanApplyProgressDetails fastLoanApplyProgressDetails) {
        this.details = fastLoanApplyProgressDetails;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 3:
                // 显示从后台返回的提示信息
                String message1 = (String) message.obj;
                Toast.makeText(details.getApplicationContext(), message1, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
