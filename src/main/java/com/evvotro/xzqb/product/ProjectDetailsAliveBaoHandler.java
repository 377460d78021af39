/*
 * Turns messages with code 1 into long toasts on the alive-bao details screen, using the
 * application context. The investment response listener sends the server's error text this way.
 */
package com.evvotro.xzqb.product;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 本类负责接收异步线程中发送过来的消息
 * 
 */
class ProjectDetailsAliveBaoHandler extends Handler {
    final ProjectDetailsAliveBaoAndAliveActivity activity;

    ProjectDetailsAliveBaoHandler(ProjectDetailsAliveBaoAndAliveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 1:
                String errorMsg = (String) msg.obj;
                Toast.makeText(this.activity.getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
                break;
        }

    }

}
