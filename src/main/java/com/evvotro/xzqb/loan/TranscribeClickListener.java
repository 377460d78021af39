/*
 * Start button of the recording page. The button hides while recording runs and reappears at once
 * if recorder.start returns false.
 */
package com.evvotro.xzqb.loan;

import android.view.View;

 class TranscribeClickListener implements View.OnClickListener
 {
	 final ActivityTranscribe transcribe;

	TranscribeClickListener(ActivityTranscribe activity){
		 transcribe = activity;
	 }
	 
	@Override
	public void onClick(View v) {
		transcribe.startButton.setVisibility(View.GONE);
		if (!transcribe.recorder.start(new RecorderCompleteListener(this))) {
			transcribe.startButton.setVisibility(View.VISIBLE);
		}
	}
 }
