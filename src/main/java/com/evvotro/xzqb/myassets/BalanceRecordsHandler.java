/*
 * Handles messages for BalanceRecordsActivity on the handler's thread. Message 0 carries a
 * BalanceRecordsBean, and its balance list is bound to the activity's list view. Message 1 carries
 * a failure text, which is shown as a short toast. Any other message code is ignored.
 */
package com.evvotro.xzqb.myassets;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvotro.xzqb.bean.BalanceRecordsBean;

class BalanceRecordsHandler extends Handler {
    final BalanceRecordsActivity activity;

    BalanceRecordsHandler(BalanceRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                BalanceRecordsBean record = (BalanceRecordsBean) msg.obj;

                // A null balance list leaves the current adapter in place. After binding, the list
                // view is disabled, so its rows stop responding to touch.
                if (record.data.balanceList != null) {
                    BalanceRecordsActivity.BalanceRecordsAdapter adapter = activity.new BalanceRecordsAdapter(record.data.balanceList);
                    activity.listView.setAdapter(adapter);
                    activity.listView.setEnabled(false);
                }
                break;

            case 1:
                String failMessage = (String) msg.obj;
                Toast.makeText(activity.getApplicationContext(), failMessage, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
