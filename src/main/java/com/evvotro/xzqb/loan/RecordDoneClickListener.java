/*
 * On click, ends the recording screen reached through owner.transcribe. It takes the recorded file
 * path from the recorder, stores it in videoPath, puts it in the result intent under "path", sets
 * result code 3 and finishes.
 */
package com.evvotro.xzqb.loan;

import android.view.View;

import com.evvotro.xzqb.util.LogUtil;

class RecordDoneClickListener implements View.OnClickListener {
     final RecorderCompleteListener holder;

     RecordDoneClickListener(RecorderCompleteListener holder) {
          this.holder = holder;
     }

     @Override
     public void onClick(View v) {
          this.holder.owner.transcribe.videoPath = this.holder.owner.transcribe.recorder.getmVecordFile().toString();
          this.holder.owner.transcribe.intent.putExtra("path", this.holder.owner.transcribe.videoPath);
          this.holder.owner.transcribe.setResult(3, this.holder.owner.transcribe.intent);
          LogUtil.info("path", this.holder.owner.transcribe.videoPath);
          this.holder.owner.transcribe.finish();
     }
}
