/*
 * Shows a long toast and posts a task that cancels it after duration milliseconds.
 */
package com.evvotro.xzqb.register;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

final class DelayedToastTask implements Runnable {
	final long duration;
	final Activity activity;
	final String text;

	DelayedToastTask(Activity activity, String text, long duration) {
		this.activity = activity;
		this.text = text;
		this.duration = duration;
	}

	public void run() {
		final Toast toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
		toast.show();
		// new Handler() binds to the calling thread's looper, so run must execute on a looper
		// thread such as the UI thread.
		new Handler().postDelayed(new ToastDismissTask(this, toast), duration);
	}
}
