/*
 * Timer tick for the recorder. Each run adds one to timeCount, moves the progress bar and posts
 * what 1 with the count to the recorder's handler, where the text is updated. When the count
 * equals recordMaxTime exactly, it stops recording and, if a finish listener is set, posts what 2
 * carrying that listener.
 */
package com.evvotro.xzqb.loan;

import android.os.Message;

import java.util.TimerTask;

class RecordTimerTask extends TimerTask {
     final MovieRecorderView recorder;

     RecordTimerTask(MovieRecorderView recorder) {
          this.recorder = recorder;
     }

     @Override
     public void run() {
          this.recorder.timeCount++;
          this.recorder.progressBar.setProgress(this.recorder.timeCount);
          this.recorder.message = Message.obtain();
          this.recorder.message.what = 1;
          this.recorder.message.arg1 = this.recorder.timeCount;
          this.recorder.handler.sendMessage(this.recorder.message);
          if(this.recorder.timeCount == this.recorder.recordMaxTime) {
               this.recorder.stop();
               if(this.recorder.onRecordFinishListener != null) {
                    this.recorder.message = Message.obtain();
                    this.recorder.message.what = 2;
                    this.recorder.message.obj = this.recorder.onRecordFinishListener;
                    this.recorder.handler.sendMessage(this.recorder.message);
               }
          }

     }
}
