/*
 * A vertical view that stacks a camera preview, a horizontal progress bar sized to recordMaxTime,
 * and a countdown label. start opens the camera and a MediaRecorder writing an MP4 into app
 * storage, then schedules RecordTimerTask once a second. That task and RecorderProgressHandler
 * drive the bar and label and end the recording. stop cancels the timer and releases the recorder
 * and camera; start also calls it when setup fails. The output file stays available through
 * getmVecordFile.
 */
package com.evvotro.xzqb.loan;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvotro.xzqb.util.LogUtil;

import java.io.File;
import java.util.Timer;

/**
 * Records a video through the camera for recordMaxTime seconds, with a progress bar and the
 * seconds left; when the time is up it stops and tells its listener.
 */
public class MovieRecorderView extends LinearLayout {

	public interface OnRecordCompleteListener {
		void onRecordComplete();
	}

	public interface OnRecordFinishListener {
		void onRecordFinish();
	}

	int timeCount;
	/**
	 * Also used as the progress bar's maximum, so each bar step is one second of recording.
	 */
	int recordMaxTime = 10;
	int countdownTime = 10;
	ProgressBar progressBar;
	Message message;
	Handler handler = new RecorderProgressHandler(this);
	TextView timeText;
	OnRecordFinishListener onRecordFinishListener;

	private final SurfaceView surfaceView;
	private Camera camera;
	private MediaRecorder mediaRecorder;
	private Timer timer;
	private File mVecordFile;

	public MovieRecorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		surfaceView = new SurfaceView(context);
		addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(recordMaxTime);
		addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		timeText = new TextView(context);
		timeText.setText("" + countdownTime);
		addView(timeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public boolean start(final OnRecordCompleteListener listener) {
		// Wraps the caller's listener so it is reached through onRecordFinishListener when
		// recording ends.
		onRecordFinishListener = new OnRecordFinishListener() {
			@Override
			public void onRecordFinish() {
				listener.onRecordComplete();
			}
		};
		// Each recording gets a new file named from the current time in milliseconds, so earlier
		// videos are not overwritten.
		mVecordFile = new File(getContext().getExternalFilesDir(null), "video_" + System.currentTimeMillis() + ".mp4");
		try {
			camera = Camera.open();
			if (camera != null) {
				// The camera must be unlocked before it is handed to MediaRecorder.setCamera.
				camera.unlock();
			}
			mediaRecorder = new MediaRecorder();
			mediaRecorder.setCamera(camera);
			// MediaRecorder needs this order: sources, then output format, then encoders and
			// output, then prepare, then start. Changing the order throws an IllegalStateException
			// and falls into the catch.
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			mediaRecorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
			mediaRecorder.setOutputFile(mVecordFile.getPath());
			mediaRecorder.prepare();
			mediaRecorder.start();
		} catch (Exception e) {
			LogUtil.e("MovieRecorderView", "录像启动失败:" + e);
			// Releases whatever was opened before the failure and returns false, so no timer is
			// started.
			stop();
			Toast.makeText(getContext(), "录像启动失败", Toast.LENGTH_SHORT).show();
			return false;
		}
		timeCount = 0;
		timer = new Timer();
		// The first tick comes one second after start, and then one each second.
		timer.schedule(new RecordTimerTask(this), 1000, 1000);
		return true;
	}

	public void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		try {
			if (mediaRecorder != null) {
				// stop throws when nothing usable was recorded; catching it lets the recorder and
				// camera still be released below.
				mediaRecorder.stop();
			}
		} catch (Exception e) {
			LogUtil.e("MovieRecorderView", "录像停止失败:" + e);
		}
		if (mediaRecorder != null) {
			mediaRecorder.release();
		}
		mediaRecorder = null;
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}

	public File getmVecordFile() {
		// Null until start has been called.
		return mVecordFile;
	}
}
