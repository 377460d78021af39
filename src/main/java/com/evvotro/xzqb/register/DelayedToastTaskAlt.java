/*
 * Shows a long toast and schedules its cancellation after duration milliseconds through a second
 * runnable.
 */
package com.evvotro.xzqb.register;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

final class DelayedToastTaskAlt implements Runnable {
	final long duration;
	final Activity activity;
	final String text;

	DelayedToastTaskAlt(Activity activity, String text, long duration) {
		this.activity = activity;
		this.text = text;
		this.duration = duration;
	}

	public void run() {
		final Toast toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
		toast.show();
		// The no-argument Handler uses the current thread's looper, so run needs a looper thread
		// such as the UI thread.
		new Handler().postDelayed(new ToastDismissTaskAlt(this, toast), duration);
	}
}
