/*
 * Confirm button of the audio-consent page. It closes the page with result code 888 only after the
 * user has agreed, playback has been started, and the audio is no longer playing.
 */
package com.evvotro.xzqb.loan;

import android.view.View;
import android.widget.Toast;

 class FastLoanConfirmClickListener implements View.OnClickListener
 {
	 final FastLoanMp3Activity activity;

	FastLoanConfirmClickListener(FastLoanMp3Activity mp3Activity){
		 activity = mp3Activity;
	 }
	 
	@Override
	public void onClick(View v) {
		if (!activity.agreed) {
			Toast.makeText(activity, "您还未确认,请先确认", Toast.LENGTH_SHORT).show();
			return;
		}
		if (activity.ready) {
			if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
				Toast.makeText(activity, "请听完音频再点确定", Toast.LENGTH_SHORT).show();
				return;
			}
			// The "ok" extra marks consent as given. stopPlayback runs before finish so that
			// playback stops before the page closes.
			activity.intent.putExtra("ok", true);
			activity.setResult(888, activity.intent);
			activity.stopPlayback();
			activity.finish();
		} else
			Toast.makeText(activity, "请先播放音频文件", Toast.LENGTH_SHORT).show();
	}
 }
