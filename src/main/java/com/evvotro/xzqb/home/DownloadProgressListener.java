/*
 * Progress listener for the update download. Each method body gives the user feedback through
 * MainActivity: toasts, the update dialog and the download progress bar.
 */
package com.evvotro.xzqb.home;

import android.widget.Toast;

import com.umeng.update.b_2;

class DownloadProgressListener implements b_2 {
    final MainActivity activity;

    DownloadProgressListener(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
    public void a() {
        Toast.makeText(activity, "download start", Toast.LENGTH_SHORT).show();
        // Opens the activity's update dialog with false and two empty strings, so that dialog must
        // exist before progress calls arrive.
        activity.showUpdateDialog(activity, false, "", "");
    }

    @Override
    public void a(int i) {
        // The progress bar may not exist yet; updates made before then are dropped.
        if(activity.downloadProgressBar != null) {
            activity.downloadProgressBar.setProgress(i);
        }
    }

    @Override
    public void a(int i, String s) {
        Toast.makeText(activity, (new StringBuilder("download file path : ")).append(s).toString(), Toast.LENGTH_SHORT).show();
    }
}
