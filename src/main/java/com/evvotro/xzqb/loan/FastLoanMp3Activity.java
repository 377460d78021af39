/*
 * Plays a bundled fast-loan agreement audio clip and passes clicks on the agreement image, confirm
 * button and play button to listener objects constructed with this activity. startPlayback creates
 * a new MediaPlayer and sets the music stream to half its maximum. stopPlayback stops and releases
 * the player and clears the field; it runs both on back press and in onStop. Back returns result
 * code 888 with "ok" set to false, and the volume keys are consumed and only logged.
 */
package com.evvotro.xzqb.loan;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.util.LogUtil;

/**
 *  极速贷中的mp3界面
 */
public class FastLoanMp3Activity extends BaseActivity{
	
	private static final String LOG_TAG = "FastLoanMp3Activity";
	MediaPlayer mediaPlayer;
	boolean ready = false;
	boolean agreed = false;
	Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_fastagreementmp3);
		Button play = (Button) findViewById(R.id.btn_play);
		Button btn1 = (Button) findViewById(R.id.button1);
		ImageView view = (ImageView) findViewById(R.id.iv_makesure);
		view.setOnClickListener(new AgreementCheckListener(this, view));
		intent = getIntent();
		btn1.setOnClickListener(new FastLoanConfirmClickListener(this));
		play.setOnClickListener(new FastLoanStartClickListener(this));
		
	}
	/**点击返回键执行的操作*/
	@Override
	public void onBackPressed() {
		intent.putExtra("ok", false);
		// The launching intent itself is returned as the result data, carrying "ok" false.
		setResult(888, intent);
		stopPlayback();
		finish();
		
	}
	/** 开始播放语音*/
	final void startPlayback() {
		
		mediaPlayer = MediaPlayer.create(this, R.raw.fastagreement);
		mediaPlayer.setVolume(1.0f, 1.0f);
		mediaPlayer.start();
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The volume is set after playback starts, to half the stream maximum; a maximum of 15
		// gives 7 through integer division. Flags of 0 mean no volume panel is shown.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume / 2, 0);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// ready is cleared only when audio was still playing at stop time; otherwise it keeps its
		// value.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			ready = false;
		}
		stopPlayback();
	}

	public void stopPlayback() {
		if(mediaPlayer!=null){
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			// Nulling the field after release makes a second call do nothing, which matters
			// because onBackPressed and the onStop that follows both call this method.
			mediaPlayer = null;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Returning true for the three volume keys marks them handled, so pressing them only logs
		 // and the system volume does not change; every other key goes to the superclass.
		 switch (keyCode) {
	     case KeyEvent.KEYCODE_VOLUME_UP:
	         LogUtil.log(LOG_TAG, "音量+");
	         break;
	     case KeyEvent.KEYCODE_VOLUME_DOWN:
	         LogUtil.log(LOG_TAG, "音量-");
	         break;
	     case KeyEvent.KEYCODE_VOLUME_MUTE:
	    	 LogUtil.log(LOG_TAG, "音量???");
	         break;
	         default:
	     return super.onKeyDown(keyCode, event);
	     }
	     return true;
	}
	 
}
