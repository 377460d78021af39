/*
 * Cancels the given toast when run; the stored task reference is held but not read.
 */
package com.evvotro.xzqb.register;

import android.widget.Toast;

class ToastDismissTask implements Runnable {
	final Toast toast;
	final DelayedToastTask task;

	ToastDismissTask(DelayedToastTask task, Toast toast) {
		this.task = task;
		this.toast = toast;
	}

	public void run() {
		toast.cancel();
	}
}
