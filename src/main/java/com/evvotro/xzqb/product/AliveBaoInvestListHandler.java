/*
 * Shows error text from messages posted to this handler as long toasts on the invest list screen.
 * Only message code 1 is handled, and any other code is ignored.
 */
package com.evvotro.xzqb.product;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 本类负责接收异步线程中发送过来的消息
 * 
 */
class AliveBaoInvestListHandler extends Handler {
    final AliveBaoInvestListActivity activity;

    AliveBaoInvestListHandler(AliveBaoInvestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

        case 1:
            // obj must be a String. Any other type makes this cast throw ClassCastException.
            String errorMsg = (String) msg.obj;
            Toast.makeText(activity.getApplicationContext(), errorMsg,
                    Toast.LENGTH_LONG).show();
            break;
        }
    }
}
