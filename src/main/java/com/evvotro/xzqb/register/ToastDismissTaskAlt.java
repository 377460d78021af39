/*
 * Cancels the given toast when run; the stored task reference is kept but not read.
 */
package com.evvotro.xzqb.register;

import android.widget.Toast;

class ToastDismissTaskAlt implements Runnable {
	final Toast toast;
	final DelayedToastTaskAlt task;

	ToastDismissTaskAlt(DelayedToastTaskAlt task, Toast toast) {
		this.task = task;
		this.toast = toast;
	}

	public void run() {
		toast.cancel();
	}
}
