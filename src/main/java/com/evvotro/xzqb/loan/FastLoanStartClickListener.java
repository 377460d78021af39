/*
 * Start button of the audio-consent page. The ready flag makes playback start only on the first
 * click; later clicks do nothing.
 */
package com.evvotro.xzqb.loan;

import android.view.View;

 class FastLoanStartClickListener implements View.OnClickListener
 {
	 final FastLoanMp3Activity activity;

	FastLoanStartClickListener(FastLoanMp3Activity mp3Activity){
		 activity = mp3Activity;
	 }
	 
	@Override
	public void onClick(View v) {
		if (!activity.ready) {
			activity.ready = true;
			activity.startPlayback();
		}
	}
 }
