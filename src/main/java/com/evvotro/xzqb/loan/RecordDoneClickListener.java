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
          this.holder.owner.activity.videoPath = this.holder.owner.activity.recorderView.getmVecordFile().toString();
          this.holder.owner.activity.resultIntent.putExtra("path", this.holder.owner.activity.videoPath);
          this.holder.owner.activity.setResult(3, this.holder.owner.activity.resultIntent);
          LogUtil.info("path", this.holder.owner.activity.videoPath);
          this.holder.owner.activity.finish();
     }
}
