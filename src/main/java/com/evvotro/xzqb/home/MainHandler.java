/*
 * Handler that runs MainActivity's reactions to the new-loan-id result that
 * NewLoanIdResponseListener posts: what 0 carries the bean and what 1 carries an error text.
 */
package com.evvotro.xzqb.home;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.evvotro.xzqb.bean.GetNewLoanIdBean;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 0:
                GetNewLoanIdBean getnewloanidbean = (GetNewLoanIdBean) message.obj;
                activity.newLoanId = getnewloanidbean.data.loanId;
                // An empty or null loanId stops here and leaves the page unopened, but newLoanId
                // has already been overwritten.
                if(TextUtils.isEmpty(activity.newLoanId) || activity.newLoanId == null) {
                    break;
                }
                // Opens the stored loanPageData with the mode string "3".
                activity.openLoanPage(activity.loanPageData, "3");
                break;
            case 1:
                // obj is the server's message text, shown as a long toast.
                String msg = (String) message.obj;
                Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
