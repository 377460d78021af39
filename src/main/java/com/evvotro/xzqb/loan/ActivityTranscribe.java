/*
 * Screen that shows a text for the user to read aloud next to a video recorder view. The text and
 * name come from the launching intent, and the start button is wired to a transcribe click
 * handler. Any key event sets the result to code 3 with an empty "path".
 */
package com.evvotro.xzqb.loan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.util.LogUtil;

public class ActivityTranscribe extends Activity {
	private TextView readTextView;
	Button startButton;
	MovieRecorderView recorder;
	String text;
	Intent intent;
	String videoPath;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_transcribe);
		initViews();
		bindListeners();
	}

	private void initViews() {
		recorder = (MovieRecorderView) this.findViewById(R.id.moive_rv);
		startButton = (Button) this.findViewById(R.id.start_btn);
		readTextView = (TextView) this.findViewById(R.id.read_text_show);
		intent=this.getIntent();
		
		// Requires the launching intent to carry extras: getExtras returns null when there are
		// none, and the getString call would then throw.
		Bundle bundle = intent.getExtras();
		String readText = bundle.getString("readText");
		String name=bundle.getString("name");
		if(!TextUtils.isEmpty(readText)){
			// Appends a consent line with the given name. For example, readText "A" and name "B"
			// show "A", a newline, then "本人：B,同意以上条款。". An empty or null readText leaves the
			// view's layout text in place.
			readTextView.setText(readText+"\n"+"本人："+name+",同意以上条款。");
			LogUtil.info("Logger", "得到文字：：：：：：：：：：：：："+readText);
		}else{
			LogUtil.info("Logger", "kong l ");
		}
	}

	private void bindListeners() {
		startButton.setOnClickListener(new TranscribeClickListener(this));
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The launching intent itself is reused as the result data, so the caller also gets back
		// its own "readText" and "name" extras. This runs on every key event, both down and up,
		// until another setResult replaces it.
		intent.putExtra("path", "");
		this.setResult(3, intent);
		return super.dispatchKeyEvent(event);
	}
}
