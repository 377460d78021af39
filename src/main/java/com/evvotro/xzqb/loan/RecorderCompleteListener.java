package com.evvotro.xzqb.loan;

import android.view.View;

/**
 * When recording finishes, shows startButton labelled 完成 and replaces its click listener with
 * RecordDoneClickListener.
 */
class RecorderCompleteListener implements MovieRecorderView.OnRecordCompleteListener {
    final TranscribeClickListener owner;

    RecorderCompleteListener(TranscribeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onRecordComplete() {
        this.owner.transcribe.startButton.setVisibility(View.VISIBLE);
        this.owner.transcribe.startButton.setText("完成");
        this.owner.transcribe.startButton.setOnClickListener(new RecordDoneClickListener(RecorderCompleteListener.this));
    }
}
