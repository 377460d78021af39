/*
 * Click handler for a message dialog. It always closes the dialog first, then acts on the
 * message's turnTo value.
 */
package com.evvotro.xzqb.home;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.evvotro.xzqb.bean.MessageBean;
import com.evvotro.xzqb.register.ProtocalActivity;

class MessageClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;
    final MessageBean bean;

    MessageClickListener(MainActivity mainactivity, Dialog dialog1, MessageBean messagebean) {
        super();
        activity = mainactivity;
        dialog = dialog1;
        bean = messagebean;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if(!TextUtils.isEmpty(bean.turnTo)) {
            // turnTo must be a decimal integer string or parseInt throws; values 2, 3 and 4 select
            // tabs 1, 2 and 3 (value minus one, counted from zero), and unlisted values do
            // nothing.
            switch(Integer.parseInt(bean.turnTo)) {
                case 2:
                    MainActivity.tabHost.setCurrentTab(1);
                    break;
                case 3:
                    MainActivity.tabHost.setCurrentTab(2);
                    break;
                case 4:
                    MainActivity.tabHost.setCurrentTab(3);
                    break;
                case 6:
                    // Opens ProtocalActivity when either the URL or the title is non-empty, so one
                    // of the two extras can be empty.
                    if(!TextUtils.isEmpty(bean.Html5Url) || !TextUtils.isEmpty(bean.messageTitle)) {
                        Intent intent = new Intent(activity.getApplicationContext(), ProtocalActivity.class);
                        intent.putExtra("web", bean.Html5Url);
                        intent.putExtra("title", bean.messageTitle);
                        activity.startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        } else {
            dialog.dismiss();
        }
    }
}
