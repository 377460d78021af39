/*
 * Applies recorder timer messages on this handler's looper thread. For what 1 it shows
 * countdownTime minus the tick count in arg1, so 10 and 3 give "7". For what 2 it casts obj to the
 * finish listener and calls it.
 */
package com.evvotro.xzqb.loan;

import android.os.Handler;
import android.os.Message;

class RecorderProgressHandler extends Handler {
     final MovieRecorderView recorder;

     RecorderProgressHandler(MovieRecorderView recorder) {
          this.recorder = recorder;
     }

     @Override
     public void handleMessage(Message msg) {
          switch (msg.what){
               case 1:
                    this.recorder.timeText.setText("" + (this.recorder.countdownTime - msg.arg1));
                    break;
               case 2:
                    MovieRecorderView.OnRecordFinishListener finishListener = (MovieRecorderView.OnRecordFinishListener)msg.obj;
                    finishListener.onRecordFinish();
                    break;
          }

     }
}
