/*
 * Sends message 666 to the activity's messageHandler, which advances the loading dialog's progress
 * and dots.
 */
package com.evvotro.xzqb;

class ProgressRunnable implements Runnable {
    final ProgressTask task;

    ProgressRunnable(ProgressTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.messageHandler.sendEmptyMessage(666);
    }
}
